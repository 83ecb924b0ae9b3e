/*
 * Declares the method Hilt_CentralSupportActivity.inject() calls on the generated component.
 */
package in.drarovia.quickinsure.activity.support;

public interface CentralSupportActivity_GeneratedInjector {
  void injectCentralSupportActivity(CentralSupportActivity centralSupportActivity);
}
