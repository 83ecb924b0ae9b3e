/*
 * Lazily creates and caches an activity-scoped Hilt component. generatedComponent builds it once
 * under a lock. createComponent checks that the Application is a component manager, then asks the
 * retained component for an activity component builder, gives it the activity and builds.
 * savedStateHolder returns the scope holder kept by the retained manager.
 */
package componentmanager;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the activity's component from the retained component that ActivityRetainedComponentManager
 * keeps across configuration changes.
 */
public class ActivityComponentManager implements GeneratedComponentManager {
    private final Object lock = new Object();
    protected final Activity activity;
    private final ActivityRetainedComponentManager retainedComponentManager;
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built component.
     */
    private volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The cast requires a ComponentActivity; any other activity makes construction throw
        // ClassCastException.
        this.retainedComponentManager = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public final ComponentScopeHolder savedStateHolder() {
        return retainedComponentManager.getViewModelComponentHolder();
    }

    protected Object createComponent() {
        // Fails early with a message. For a plain android.app.Application it points to the
        // manifest's android:name attribute; otherwise it names the class it found.
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            throw new IllegalStateException(
                    "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                            + (Application.class.equals(activity.getApplication().getClass())
                            ? "Did you forget to specify your Application's class name in your manifest's "
                            + "<application />'s android:name attribute?"
                            : "Found: " + activity.getApplication().getClass()));
        }
        return EntryPoints.get(retainedComponentManager, ActivityComponentBuilderEntryPoint.class)
                .activityComponentBuilder()
                .activity(activity)
                .build();
    }

    /** An entry point on the retained component that provides the activity component builder. */
    public interface ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder activityComponentBuilder();
    }
}
