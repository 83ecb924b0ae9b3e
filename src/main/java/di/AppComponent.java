package di;

import appinjectors.GlobalDataEntryPoint;

import componentmanager.ActivityRetainedComponentManager;
import componentmanager.ServiceComponentManager;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import fragment.FragmentContextFix;

/**
 * The application component: the entry points that the application, the retained and service
 * component managers and the fragment get-context flag cast it to.
 */
public abstract class AppComponent implements SingletonComponent,
    GeneratedComponent,
    GlobalDataEntryPoint,
    ActivityRetainedComponentManager.ActivityComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceEntryPoint,
    FragmentContextFix.FlagValues {
}
