package in.drarovia.quickinsure.activity;

/**
 * Declares the one call that injects a RedeemOptionsActivity's dependencies.
 */
public interface RedeemOptionsActivity_GeneratedInjector {
    void injectRedeemOptionsActivity(RedeemOptionsActivity activity);
}
