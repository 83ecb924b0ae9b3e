/*
 * Interface through which a component injects a SmartEntrepreneurActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface SmartEntrepreneurActivity_GeneratedInjector {
    void injectSmartEntrepreneurActivity(SmartEntrepreneurActivity activity);
}
