package in.drarovia.quickinsure.activity;

/**
 * Declares the one call that injects a RedemptionHistoryActivity's dependencies.
 */
public interface RedemptionHistoryActivity_GeneratedInjector {
    void injectRedemptionHistoryActivity(RedemptionHistoryActivity activity);
}
