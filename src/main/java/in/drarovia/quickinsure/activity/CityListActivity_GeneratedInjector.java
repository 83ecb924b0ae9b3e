/*
 * Interface with one method that accepts a CityListActivity to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface CityListActivity_GeneratedInjector {
  void injectCityListActivity(CityListActivity cityListActivity);
}
