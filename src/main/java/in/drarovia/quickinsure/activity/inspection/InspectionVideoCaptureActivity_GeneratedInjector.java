/*
 * Declares one method that takes an InspectionVideoCaptureActivity and performs its member
 * injection.
 */
package in.drarovia.quickinsure.activity.inspection;

public interface InspectionVideoCaptureActivity_GeneratedInjector {
  void injectInspectionVideoCaptureActivity(
      InspectionVideoCaptureActivity inspectionVideoCaptureActivity);
}
