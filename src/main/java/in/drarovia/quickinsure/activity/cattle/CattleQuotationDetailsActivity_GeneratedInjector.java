/*
 * Declares one method a component uses to inject CattleQuotationDetailsActivity.
 */
package in.drarovia.quickinsure.activity.cattle;

public interface CattleQuotationDetailsActivity_GeneratedInjector {
  void injectCattleQuotationDetailsActivity(CattleQuotationDetailsActivity cattleQuotationDetailsActivity);
}
