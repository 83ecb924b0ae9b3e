package di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import in.drarovia.quickinsure.service.FeedbackService;

import serviceinjectors.InspectionOfflineSyncServiceEntryPoint;
import serviceinjectors.MyGcmListenerServiceEntryPoint;

/**
 * The service component: the entry points that the Hilt services cast it to.
 */
public abstract class ServiceGraph implements ServiceComponent,
    GeneratedComponent,
    InspectionOfflineSyncServiceEntryPoint,
    MyGcmListenerServiceEntryPoint {
  public abstract void injectFeedbackService(FeedbackService feedbackService);
}
