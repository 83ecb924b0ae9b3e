package di;

import componentmanager.ActivityComponentManager;
import componentmanager.ActivityComponentManager2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The retained component: it builds the activity components and holds the retained lifecycle that
 * ActivityComponentManager2 clears.
 */
public abstract class ActivityRetainedGraph implements ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityComponentManager2.ViewModelComponentEntryPoint {
}
