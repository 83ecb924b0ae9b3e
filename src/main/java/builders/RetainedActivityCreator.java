package builders;

import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Builds the retained component around the scope holder that ActivityRetainedComponentManager keeps
 * with it.
 */
public interface RetainedActivityCreator {
    RetainedActivityCreator setApplicationModule(ComponentScopeHolder holder);

    ActivityRetainedComponent build();
}
