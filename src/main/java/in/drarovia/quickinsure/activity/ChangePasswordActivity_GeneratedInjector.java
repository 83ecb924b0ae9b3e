/*
 * Interface with one method that accepts a ChangePasswordActivity to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
