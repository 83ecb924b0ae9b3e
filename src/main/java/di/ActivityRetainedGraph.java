package di;

import componentmanager.ActivityComponentManager;
import componentmanager.ActivityRetainedComponentManager;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The retained component: it builds the activity components and holds the retained lifecycle that
 * ActivityRetainedComponentManager clears.
 */
public abstract class ActivityRetainedGraph implements ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.ViewModelComponentEntryPoint {
}
