/*
 * Declares one method that takes an InspectionQuestionActivity for member injection.
 */
package in.drarovia.quickinsure.activity.inspection;

public interface InspectionQuestionActivity_GeneratedInjector {
  void injectInspectionQuestionActivity(InspectionQuestionActivity inspectionQuestionActivity);
}
