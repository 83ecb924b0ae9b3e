package in.drarovia.quickinsure.activity.life;

/**
 * Implemented by the generated component to inject the activity's fields.
 */
public interface LifeQuotationCreateActivity_GeneratedInjector  {
  /**
   * Hilt_LifeQuotationCreateActivity calls this at most once per instance, guarded by its injected
   * flag.
   */
  void injectLifeQuotationCreateActivity(LifeQuotationCreateActivity lifeQuotationCreateActivity);
}
