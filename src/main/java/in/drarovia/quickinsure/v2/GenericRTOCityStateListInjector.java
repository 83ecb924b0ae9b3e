/*
 * Implemented by the generated component; Hilt_GenericRTOCityStateListActivity.inject() casts to
 * it.
 */
package in.drarovia.quickinsure.v2;

public interface GenericRTOCityStateListInjector {
  void injectGenericRTOCityStateListActivity(
      GenericRTOCityStateListActivity genericRTOCityStateListActivity);
}
