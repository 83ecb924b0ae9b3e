/*
 * Declares the one call that fills PromotionDetailActivity's injected members.
 */
package in.drarovia.quickinsure.activity.promotions;

public interface PromotionDetailActivity_GeneratedInjector {
  void injectPromotionDetailActivity(PromotionDetailActivity promotionDetailActivity);
}
