/*
 * Gives the first activity, a direct AppCompatActivity subclass, its dependency injection. The
 * constructor registers a context-available listener that calls inject(). inject() fetches the
 * generated component from a component manager created lazily under a lock and injects the
 * activity once. In onCreate a saved-state holder is taken from that manager, to be released in
 * onDestroy.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FirstActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * componentManager() reads this outside the lock, so volatile is needed for the lazily
     * assigned value to be published correctly.
     */
    private volatile ActivityComponentManager componentManager;

    private ComponentScopeHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * True after the first inject() call, so the injector runs once per activity instance.
     */
    private boolean injected = false;

    Hilt_FirstActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // A holder that is not released is kept unchanged, and a released one is retained
                // with this activity's default creation extras.
                savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Both null tests are needed: the outer one skips locking once the manager exists, and the
     * inner one keeps racing threads from creating two.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the cast, so an exception from a component lacking
            // FirstActivity_GeneratedInjector still leaves injection marked done.
            injected = true;
            ((FirstActivity_GeneratedInjector) generatedComponent()).injectFirstActivity((FirstActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // The holder is only set when the application implements GeneratedComponentManager.
            savedStateHandleHolder.release();
        }
    }
}
