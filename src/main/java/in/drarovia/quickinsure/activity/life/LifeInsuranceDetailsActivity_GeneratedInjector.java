package in.drarovia.quickinsure.activity.life;

/**
 * Implemented by the generated component to inject the activity's fields.
 */
public interface LifeInsuranceDetailsActivity_GeneratedInjector  {
  /**
   * Hilt_LifeInsuranceDetailsActivity calls this at most once per instance, guarded by its
   * injected flag.
   */
  void injectLifeInsuranceDetailsActivity(LifeInsuranceDetailsActivity lifeInsuranceDetailsActivity);
}
