package in.drarovia.quickinsure.activity.life;

/**
 * Implemented by the generated component to inject the activity's fields.
 */
public interface LifeInsuranceSummaryActivity_GeneratedInjector  {
  /**
   * Hilt_LifeInsuranceSummaryActivity calls this at most once per instance, guarded by its
   * injected flag.
   */
  void injectLifeInsuranceSummaryActivity(LifeInsuranceSummaryActivity lifeInsuranceSummaryActivity);
}
