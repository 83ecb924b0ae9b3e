/*
 * Interface through which a component injects a SignUpActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface SignUpActivity_GeneratedInjector {
    void injectSignUpActivity(SignUpActivity activity);
}
