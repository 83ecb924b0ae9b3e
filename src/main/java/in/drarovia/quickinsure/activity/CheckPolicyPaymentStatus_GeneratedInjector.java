/*
 * Interface with one method that accepts a CheckPolicyPaymentStatus to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface CheckPolicyPaymentStatus_GeneratedInjector {
  void injectCheckPolicyPaymentStatus(CheckPolicyPaymentStatus checkPolicyPaymentStatus);
}
