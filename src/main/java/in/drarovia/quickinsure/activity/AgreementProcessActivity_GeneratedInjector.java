/*
 * Interface with one method that accepts an AgreementProcessActivity to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface AgreementProcessActivity_GeneratedInjector {
  void injectAgreementProcessActivity(AgreementProcessActivity agreementProcessActivity);
}
