/*
 * Declares the one call that fills PromotionListActivity's injected members.
 */
package in.drarovia.quickinsure.activity.promotions;

public interface PromotionListActivity_GeneratedInjector {
  void injectPromotionListActivity(PromotionListActivity promotionListActivity);
}
