package componentmanager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract  class ActivityRetainedComponentProvider implements Factory {

    /**
     * Wraps a new module each call; the cast requires checkNotNullFromProvides to return an ActivityRetainedLifecycle.
     */
    public  static ActivityRetainedLifecycle createActivityRetainedComponent() {
        return (ActivityRetainedLifecycle) Preconditions.checkNotNullFromProvides(ActivityRetainedComponentManager.ActivityModuleHolder.createModule());
    }
}
