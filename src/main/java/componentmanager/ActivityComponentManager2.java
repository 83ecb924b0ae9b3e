package componentmanager;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.i0_2;

/**
 * Builds the activity's component lazily and keeps it in a view model in the activity's
 * ViewModelStore, so the same component is returned across configuration changes.
 */
public final class ActivityComponentManager2 implements kb.b_2 {
    private final Object lock = new Object();
    private final ViewModelStoreOwner owner;
    private final Context context;

   /**
    * Must stay volatile for the double-checked locking below; otherwise another thread could see a
    * non-null but not fully built component.
    */
   private volatile db.b_2 component;

    ActivityComponentManager2(ComponentActivity activity) {
        owner = activity;
        this.context = activity;
    }

    /**
     * Each call makes a new provider, but the store returns an existing view model if there is
     * one, so the factory only runs once per store.
     */
    private db.b_2 createComponent() {
        ActivityComponentViewModel activityComponentViewModel =
                createViewModelProvider(owner, context).get(ActivityComponentViewModel.class);
        return activityComponentViewModel.getComponent();
    }

    private ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context context) {
        return new ViewModelProvider(owner,
                new ViewModelProvider.Factory() {
                    @Override
                    public ViewModel create(Class cls) {
                        return i0_2.b(this, cls);
                    }

                    @Override
                    public ViewModel create(Class cls, K2.a_2 extras) {
                        // The same holder goes into the builder and into the view model, so
                        // getViewModelComponentHolder returns the instance the component was built
                        // with.
                        ComponentScopeHolder scopeHolder = new ComponentScopeHolder(extras);

                        db.b_2 component = ((ActivityComponentBuilderEntryPoint) cb.b_2.a(
                                context, ActivityComponentBuilderEntryPoint.class))
                                .getBuilder()
                                .a(scopeHolder)
                                .b();

                        // The view model retains the component together with its scope holder.
                        return new ActivityComponentViewModel(component, scopeHolder);
                    }

                    @Override
                    public ViewModel create(Ie.c_2 modelClass, K2.a_2 extras) {
                        return i0_2.a(this, modelClass, extras);
                    }
                }
        );
    }

    @Override
    public db.b_2 generatedComponent() {


        // The first check skips the lock once the component is set; the second stops two threads
        // that both saw null from each building one.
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
    * Uses the same view model as generatedComponent, so calling this first also creates the
    * component through the factory.
    */
   public ComponentScopeHolder getViewModelComponentHolder() {
        ActivityComponentViewModel activityComponentViewModel =
                createViewModelProvider(owner, context).get(ActivityComponentViewModel.class);
        return activityComponentViewModel.getScopeHolder();
    }

    /** A view model that retains the created component. */
    static final class ActivityComponentViewModel extends ViewModel {

        private final db.b_2 component;
        private final ComponentScopeHolder scopeHolder;

        ActivityComponentViewModel(db.b_2 component, ComponentScopeHolder scopeHolder) {
            this.component = component;
            this.scopeHolder = scopeHolder;
        }

        db.b_2 getComponent() {
            return component;
        }

        ComponentScopeHolder getScopeHolder() {
            return scopeHolder;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            hb.e_2 moduleProvider = (hb.e_2) ((ViewModelComponentEntryPoint) bb.a_2
                    .a(component, ViewModelComponentEntryPoint.class)).getModuleProvider();

            moduleProvider.a();
        }
    }
    public interface ActivityComponentBuilderEntryPoint {
        gb.b_2 getBuilder();
    }
 abstract static class ActivityModuleHolder {
        /**
         * Returns a new instance on every call.
         */
        static cb.a_2 createModule() {
            return new hb.e_2();
        }
    }
    public interface ViewModelComponentEntryPoint {
       cb.a_2 getModuleProvider();
    }
}
