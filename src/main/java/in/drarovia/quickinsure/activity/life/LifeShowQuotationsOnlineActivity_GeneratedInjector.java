package in.drarovia.quickinsure.activity.life;

/**
 * Implemented by the generated component to inject the activity's fields.
 */
public interface LifeShowQuotationsOnlineActivity_GeneratedInjector  {
  /**
   * Hilt_LifeShowQuotationsOnlineActivity calls this at most once per instance, guarded by its
   * injected flag.
   */
  void injectLifeShowQuotationsOnlineActivity(LifeShowQuotationsOnlineActivity lifeShowQuotationsOnlineActivity);
}
