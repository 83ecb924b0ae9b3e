/*
 * A single-method contract that receives an InspectionOfflineSyncService; implementations decide
 * what to do with it.
 */
package serviceinjectors;

import in.drarovia.quickinsure.gcm.InspectionOfflineSyncService;

public interface InspectionOfflineSyncServiceEntryPoint {
  void injectInspectionOfflineSyncService(InspectionOfflineSyncService inspectionOfflineSyncService);
}
