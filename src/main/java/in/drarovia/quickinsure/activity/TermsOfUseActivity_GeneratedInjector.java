/*
 * Declares one method that receives a TermsOfUseActivity for injection.
 */
package in.drarovia.quickinsure.activity;

public interface TermsOfUseActivity_GeneratedInjector {
  void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity);
}
