package in.drarovia.quickinsure.activity.leads;

/**
 * Implemented by the generated component to inject the activity's fields.
 */
public interface ReferAndEarnWithLeadsActivity_GeneratedInjector  {
  /**
   * Hilt_ReferAndEarnWithLeadsActivity calls this at most once per instance, guarded by its
   * injected flag.
   */
  void injectReferAndEarnWithLeadsActivity(ReferAndEarnWithLeadsActivity referAndEarnWithLeadsActivity);
}
