/*
 * Interface through which a component injects a ResetPasswordVerificationScreen instance.
 */
package in.drarovia.quickinsure.activity;

public interface ResetPasswordVerificationScreen_GeneratedInjector {
    void injectResetPasswordVerificationScreen(ResetPasswordVerificationScreen screen);
}
