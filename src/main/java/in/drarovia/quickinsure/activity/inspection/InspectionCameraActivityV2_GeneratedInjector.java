/*
 * Declares the single call that injects dependencies into an InspectionCameraActivityV2.
 */
package in.drarovia.quickinsure.activity.inspection;

public interface InspectionCameraActivityV2_GeneratedInjector {
    void injectInspectionCameraActivityV2(InspectionCameraActivityV2 inspectioncameraactivityv2);
}
