/*
 * Injects a CommissionActivity's dependencies once, when the activity's context first becomes
 * available. It does this by asking a lazily created ActivityComponentManager for the generated
 * component and calling that component's injector method. After super.onCreate it takes the
 * component scope holder from the same manager and retains it again with the default view-model
 * creation extras if it was released; onDestroy releases it. The default ViewModel factory is
 * wrapped by Hilt's activity factory, with the superclass factory as the fallback.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only CommissionActivity may extend this, because inject() casts this to that type.
 */
public abstract class Hilt_CommissionActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread that reads this field without the lock in componentManager() sees a
     * manager fully built under the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private ComponentScopeHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so that the component's injector runs at most once for each activity
     * instance.
     */
    private boolean injected = false;

    Hilt_CommissionActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered from the constructor, before onCreate, so the listener is already in place
        // when the context becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only an application that is a GeneratedComponentManager can supply the holder; with any
        // other application the field stays null and onDestroy skips the release.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }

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
            injected = true;
            ((CommissionActivity_GeneratedInjector) generatedComponent()).injectCommissionActivity((CommissionActivity) UnsafeCasts.unsafeCast(this));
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
            savedStateHandleHolder.release();
        }
    }
}
