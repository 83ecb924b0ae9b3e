/*
 * Interface with one method that accepts an AlertsListActivity to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface AlertsListActivity_GeneratedInjector {
  void injectAlertsListActivity(AlertsListActivity alertsListActivity);
}
