/*
 * Lets the activity component inject a DynamicInputActivity's fields.
 */
package in.drarovia.quickinsure.activity.dynamicProduct;

public interface DynamicInputActivity_GeneratedInjector {
  void injectDynamicInputActivity(DynamicInputActivity dynamicInputActivity);
}
