package in.drarovia.quickinsure.activity;

/**
 * Declares the one call that injects a CommissionActivity's dependencies.
 */
public interface CommissionActivity_GeneratedInjector {
    void injectCommissionActivity(CommissionActivity activity);
}
