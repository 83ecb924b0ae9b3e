/*
 * Declares the method that injects dependencies into InspectionDocumentsUploadActivity.
 */
package in.drarovia.quickinsure.activity.inspection;

public interface InspectionDocumentsUploadActivity_GeneratedInjector {
    void injectInspectionDocumentsUploadActivity(InspectionDocumentsUploadActivity activity);
}
