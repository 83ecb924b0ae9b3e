/*
 * Sets up dependency injection for SingleTodoActivity as an abstract layer over
 * WebSocketActivityV2. The constructor registers a context-available listener that calls inject().
 * inject() gets the activity component from a component manager that is created lazily. It then
 * passes the activity to SingleTodoActivity_GeneratedInjector. After super.onCreate returns,
 * onCreate retains a saved-state holder from the same manager, and onDestroy releases it. The
 * default ViewModel factory is wrapped so Hilt can build view models.
 */
package in.drarovia.quickinsure.activity.index;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import in.drarovia.quickinsure.base.WebSocketActivityV2;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SingleTodoActivity extends WebSocketActivityV2 implements GeneratedComponentManagerHolder {
    /**
     * Monitor used only while componentManager() creates the manager; being final, every thread
     * locks the same object.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so a thread that reads it as non-null outside the lock sees a fully constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_SingleTodoActivity() {
        // Registering here puts the listener in place before onCreate, so injection is done by the
        // time super.onCreate returns to a subclass.
        _initHiltInternal();
    }
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The context argument is not used; the callback only marks the point at which
                // injection may run.
                inject();
            }
        });
    }

    private ComponentScopeHolder savedStateHandleHolder;
    private void initSavedStateHandleHolder() {
    // If the application is not a GeneratedComponentManager, the holder stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().savedStateHolder();
        // retain is called only on a released holder, so a holder already retained is not retained
        // a second time.
        if (savedStateHandleHolder.isReleased()) {
            savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
        }
    }
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads that both saw null from each building one.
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

    /**
     * Called at most once per instance, from componentManager(); a subclass may override it to
     * supply another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Makes inject() do its work at most once for this instance.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeat call made during injection returns at
            // once.
            injected = true;
            // This cast throws ClassCastException unless the component implements
            // SingleTodoActivity_GeneratedInjector.
            SingleTodoActivity_GeneratedInjector
            injector = (SingleTodoActivity_GeneratedInjector) generatedComponent();
            // unsafeCast lets the cast to the concrete subclass compile; it holds only when this
            // object is a SingleTodoActivity.
            SingleTodoActivity
            singleTodoActivity = (SingleTodoActivity) UnsafeCasts.unsafeCast(this);
            injector.injectSingleTodoActivity(singleTodoActivity);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The listener has already injected during super.onCreate, so the holder is set up
            // after injection.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hilt's activity factory handles the view models it knows and falls back to the
            // superclass factory for any other.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
        }
        }
