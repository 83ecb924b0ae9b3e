/*
 * Returns one component from the ComponentSupplier for the manager's lifetime, using
 * double-checked locking on a volatile field so concurrent first calls invoke provider.get only
 * once; a thrown exception leaves the field null for a retry.
 */
package componentmanager;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public final class SingletonComponentManager implements GeneratedComponentManager {
    private final Object lock = new Object();
    private final ComponentSupplier provider;
    private volatile Object component;

    public SingletonComponentManager(ComponentSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {

        if(component == null){
            synchronized (lock) {
                if(component == null){
                    component = provider.get();
                }
            }
        }

        return component;
    }
}
