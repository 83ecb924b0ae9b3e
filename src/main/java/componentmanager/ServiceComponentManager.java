/*
 * Builds a service's Hilt component on the first request through a ServiceEntryPoint on the
 * service's Application, which must be a GeneratedComponentManager, and keeps it in a plain field
 * for later calls.
 */
package componentmanager;

import android.app.Application;
import android.app.Service;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public final class ServiceComponentManager implements GeneratedComponentManager {
    private final Service service;
    private Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    private Object createComponent() {
        Application application = service.getApplication();
        Preconditions.checkState(
                application instanceof GeneratedComponentManager,
                "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                application.getClass());
        // EntryPoints.get reads the entry point from the application's own generated component.
        ServiceEntryPoint serviceEntryPoint = EntryPoints.get(application, ServiceEntryPoint.class);

        return serviceEntryPoint.serviceComponentBuilder().service(service).build();
    }
    @Override
    public Object generatedComponent() {
        // If createComponent throws, the field stays null and the next call retries.
        if (component == null) {
            component = createComponent();
        }

        return component;
    }

    public interface ServiceEntryPoint {
        ServiceComponentBuilder serviceComponentBuilder();
    }
}
