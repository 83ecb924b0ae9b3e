/*
 * Declares the one call that fills PromotionsMainActivity's injected members.
 */
package in.drarovia.quickinsure.activity.promotions;

public interface PromotionsMainActivity_GeneratedInjector {
  void injectPromotionsMainActivity(PromotionsMainActivity promotionsMainActivity);
}
