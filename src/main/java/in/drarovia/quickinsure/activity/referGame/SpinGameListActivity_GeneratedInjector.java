/*
 * Declares the one call that fills SpinGameListActivity's injected members.
 */
package in.drarovia.quickinsure.activity.referGame;

public interface SpinGameListActivity_GeneratedInjector {
  void injectSpinGameListActivity(SpinGameListActivity spinGameListActivity);
}
