package componentmanager;

import android.app.Application;
import android.app.Service;

public final class ServiceComponentManager implements kb.b_2 {
    private final Service service;
    /**
     * No volatile field or lock, so calls must come from one thread; concurrent first calls can
     * each build a component.
     */
    private Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    private Object createComponent() {
        Application application = service.getApplication();
        // The service must already be attached, because the message argument calls getClass on the
        // application before the check runs.
        kb.d_2.c(
                application instanceof kb.b_2,
                "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                application.getClass());
        ServiceEntryPoint serviceEntryPoint = bb.a_2.a(application, ServiceEntryPoint.class);

        return serviceEntryPoint.getBuilder().a(service).b();
    }
    @Override
    public Object generatedComponent() {
        if (component == null) {
            component = createComponent();
        }

        return component;
    }

    public interface ServiceEntryPoint {
        gb.d_2 getBuilder();
    }
}
