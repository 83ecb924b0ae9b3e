/*
 * Declares one method that takes an InspectionVideoPreviewActivity and performs its member
 * injection.
 */
package in.drarovia.quickinsure.activity.inspection;

public interface InspectionVideoPreviewActivity_GeneratedInjector {
  void injectInspectionVideoPreviewActivity(
      InspectionVideoPreviewActivity inspectionVideoPreviewActivity);
}
