/*
 * Exposes ActivityModuleHolder.createModule as a static provision; checkNotNullFromProvides throws
 * if that call returns null, which the shown holder never does.
 */
package componentmanager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract  class ActivityRetainedComponentProvider implements Factory {

    /**
     * Wraps a new module each call.
     */
    public  static ActivityRetainedLifecycle createActivityRetainedComponent() {
        return Preconditions.checkNotNullFromProvides(ActivityRetainedComponentManager.ActivityModuleHolder.createModule());
    }
}
