/*
 * Declares the method Hilt_DrcListActivity.inject() calls on the generated component.
 */
package in.drarovia.quickinsure.activity.rewards;

public interface DrcListActivity_GeneratedInjector {
  void injectDrcListActivity(DrcListActivity drcListActivity);
}
