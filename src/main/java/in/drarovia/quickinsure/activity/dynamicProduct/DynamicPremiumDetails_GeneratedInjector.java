/*
 * Lets the activity component inject a DynamicPremiumDetails's fields.
 */
package in.drarovia.quickinsure.activity.dynamicProduct;

public interface DynamicPremiumDetails_GeneratedInjector {
  void injectDynamicPremiumDetails(DynamicPremiumDetails dynamicPremiumDetails);
}
