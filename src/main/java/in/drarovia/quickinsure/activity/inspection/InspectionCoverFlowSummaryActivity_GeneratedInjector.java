/*
 * Declares the method that injects dependencies into InspectionCoverFlowSummaryActivity.
 */
package in.drarovia.quickinsure.activity.inspection;

public interface InspectionCoverFlowSummaryActivity_GeneratedInjector {
    void injectInspectionCoverFlowSummaryActivity(InspectionCoverFlowSummaryActivity activity);
}
