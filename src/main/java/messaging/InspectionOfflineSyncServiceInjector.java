/*
 * Writes the given AbstractInspectionUploader directly into the service's inspectionState field,
 * with no other work.
 */
package messaging;

import in.drarovia.quickinsure.gcm.InspectionOfflineSyncService;
import inspection.AbstractInspectionUploader;

public abstract class InspectionOfflineSyncServiceInjector {
  public static void injectInspectionStore(InspectionOfflineSyncService instance, AbstractInspectionUploader inspectionState) {
    instance.inspectionState = inspectionState;
  }
}
