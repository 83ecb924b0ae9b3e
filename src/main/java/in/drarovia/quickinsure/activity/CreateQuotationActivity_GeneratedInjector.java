/*
 * Injection entry point declaring how CreateQuotationActivity receives its dependencies.
 */
package in.drarovia.quickinsure.activity;

public interface CreateQuotationActivity_GeneratedInjector {
  void injectCreateQuotationActivity(CreateQuotationActivity createQuotationActivity);
}
