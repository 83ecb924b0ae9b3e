/*
 * Declares the method Hilt_InstantRedemptionActivity.inject() calls on the generated component.
 */
package in.drarovia.quickinsure.activity.rewards;

public interface InstantRedemptionActivity_GeneratedInjector {
  void injectInstantRedemptionActivity(InstantRedemptionActivity instantRedemptionActivity);
}
