/*
 * Lazily supplies the ActivityRetainedComponent for one activity by storing it in an
 * ActivityComponentViewModel kept in the activity's ViewModelStore, so a recreated activity with
 * the same store gets the existing component back instead of a new one. On first use the
 * provider's factory builds the component through an entry point on the application and pairs it
 * with a ComponentScopeHolder made from the creation extras. generatedComponent caches the result
 * in a volatile field under double-checked locking, and when the store clears the view model,
 * onCleared tells the component's retained lifecycle to dispatch its clear event.
 */
package componentmanager;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import builders.RetainedActivityCreator;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityRetainedComponentManager implements GeneratedComponentManager {
    private final Object lock = new Object();
    private final ViewModelStoreOwner owner;
    private final Context context;

   /**
    * Volatile so a thread that skips the lock sees a fully built component once another thread has
    * set it.
    */
   private volatile ActivityRetainedComponent component;

    /**
     * The activity serves as both the ViewModelStoreOwner and the Context handed to the factory.
     */
    ActivityRetainedComponentManager(ComponentActivity activity) {
        owner = activity;
        this.context = activity;
    }

    /**
     * The provider returns the view model already in the owner's store when one exists, so a new
     * component is built only when the store has none.
     */
    private ActivityRetainedComponent createComponent() {
        ActivityComponentViewModel activityComponentViewModel =
                createViewModelProvider(owner, context).get(ActivityComponentViewModel.class);
        return activityComponentViewModel.getComponent();
    }

    /**
     * A fresh provider object is made per call, but the view models live in the owner's store, so
     * separate providers share them; create runs only for a class not yet stored.
     */
    private ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context context) {
        return new ViewModelProvider(owner,
                new ViewModelProvider.Factory() {
                    @Override
                    public ViewModel create(Class cls, CreationExtras extras) {
                        ComponentScopeHolder scopeHolder = new ComponentScopeHolder(extras);

                        ActivityRetainedComponent component = EntryPointAccessors.fromApplication(
                                context, ActivityComponentBuilderEntryPoint.class)
                                .activityRetainedComponentBuilder()
                                .setApplicationModule(scopeHolder)
                                .build();

                        // The view model retains the component together with its scope holder.
                        return new ActivityComponentViewModel(component, scopeHolder);
                    }
                }
        );
    }

    @Override
    public ActivityRetainedComponent generatedComponent() {

        // If createComponent throws, component stays null and the next call tries again.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }

        return component;
    }

   /**
    * Goes through the same store, so it returns the holder paired with the current component; if
    * nothing is stored yet, the factory builds a component and holder first.
    */
   public ComponentScopeHolder getViewModelComponentHolder() {
        ActivityComponentViewModel activityComponentViewModel =
                createViewModelProvider(owner, context).get(ActivityComponentViewModel.class);
        return activityComponentViewModel.getScopeHolder();
    }

    /** A view model that retains the created component. */
    static final class ActivityComponentViewModel extends ViewModel {

        private final ActivityRetainedComponent component;
        private final ComponentScopeHolder scopeHolder;

        ActivityComponentViewModel(ActivityRetainedComponent component, ComponentScopeHolder scopeHolder) {
            this.component = component;
            this.scopeHolder = scopeHolder;
        }

        ActivityRetainedComponent getComponent() {
            return component;
        }

        ComponentScopeHolder getScopeHolder() {
            return scopeHolder;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            // The cast needs the bound ActivityRetainedLifecycle to be a RetainedLifecycleImpl;
            // any other implementation raises ClassCastException here.
            RetainedLifecycleImpl moduleProvider = (RetainedLifecycleImpl) EntryPoints
                    .get(component, ViewModelComponentEntryPoint.class).getRetainedLifecycle();

            moduleProvider.dispatchOnCleared();
        }
    }
    public interface ActivityComponentBuilderEntryPoint {
        RetainedActivityCreator activityRetainedComponentBuilder();
    }
 abstract static class ActivityModuleHolder {
        /**
         * Returns a new lifecycle object on every call; nothing is cached here.
         */
        static ActivityRetainedLifecycle createModule() {
            return new RetainedLifecycleImpl();
        }
    }
    public interface ViewModelComponentEntryPoint {
       ActivityRetainedLifecycle getRetainedLifecycle();
    }
}
