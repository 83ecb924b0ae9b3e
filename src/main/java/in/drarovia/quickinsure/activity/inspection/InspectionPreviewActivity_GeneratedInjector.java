/*
 * Declares one method that takes an InspectionPreviewActivity for member injection.
 */
package in.drarovia.quickinsure.activity.inspection;

public interface InspectionPreviewActivity_GeneratedInjector {
  void injectInspectionPreviewActivity(InspectionPreviewActivity inspectionPreviewActivity);
}
