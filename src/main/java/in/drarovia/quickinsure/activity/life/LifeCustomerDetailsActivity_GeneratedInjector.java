package in.drarovia.quickinsure.activity.life;

/**
 * Implemented by the generated component to inject the activity's fields.
 */
public interface LifeCustomerDetailsActivity_GeneratedInjector  {
  /**
   * Hilt_LifeCustomerDetailsActivity calls this at most once per instance, guarded by its injected
   * flag.
   */
  void injectLifeCustomerDetailsActivity(LifeCustomerDetailsActivity lifeCustomerDetailsActivity);
}
