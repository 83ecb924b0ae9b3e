/*
 * Lets the activity component inject a DynamicQuotesActivity's fields.
 */
package in.drarovia.quickinsure.activity.dynamicProduct;

public interface DynamicQuotesActivity_GeneratedInjector {
  void injectDynamicQuotesActivity(DynamicQuotesActivity dynamicQuotesActivity);
}
