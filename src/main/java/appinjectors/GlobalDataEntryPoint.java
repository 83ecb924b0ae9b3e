/*
 * Declares one method, injectData, which receives a GlobalData instance.
 */
package appinjectors;

import in.drarovia.quickinsure.global.GlobalData;

public interface GlobalDataEntryPoint {
  void injectData(GlobalData globalData);
}
