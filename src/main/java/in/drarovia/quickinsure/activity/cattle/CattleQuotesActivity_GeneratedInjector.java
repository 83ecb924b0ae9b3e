/*
 * Declares one method a component uses to inject CattleQuotesActivity.
 */
package in.drarovia.quickinsure.activity.cattle;

public interface CattleQuotesActivity_GeneratedInjector {
  void injectCattleQuotesActivity(CattleQuotesActivity cattleQuotesActivity);
}
