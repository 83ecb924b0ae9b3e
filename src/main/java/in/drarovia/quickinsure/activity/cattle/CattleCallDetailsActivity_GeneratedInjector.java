/*
 * Declares one method a component uses to inject CattleCallDetailsActivity.
 */
package in.drarovia.quickinsure.activity.cattle;

public interface CattleCallDetailsActivity_GeneratedInjector {
  void injectCattleCallDetailsActivity(CattleCallDetailsActivity cattleCallDetailsActivity);
}
