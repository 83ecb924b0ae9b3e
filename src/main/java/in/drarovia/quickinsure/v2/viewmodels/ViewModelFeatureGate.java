/*
 * Non-instantiable gate; its static provide() returns true on every call.
 */
package in.drarovia.quickinsure.v2.viewmodels;

public final class ViewModelFeatureGate {
  private ViewModelFeatureGate() { }
  public static boolean provide() {
    return true;
  }
}
