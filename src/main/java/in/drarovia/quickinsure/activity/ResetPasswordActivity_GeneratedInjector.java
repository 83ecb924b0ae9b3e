/*
 * Interface through which a component injects a ResetPasswordActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface ResetPasswordActivity_GeneratedInjector {
    void injectResetPasswordActivity(ResetPasswordActivity activity);
}
