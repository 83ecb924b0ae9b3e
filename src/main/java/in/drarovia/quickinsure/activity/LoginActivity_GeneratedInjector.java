/*
 * Interface through which a component injects a LoginActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity activity);
}
