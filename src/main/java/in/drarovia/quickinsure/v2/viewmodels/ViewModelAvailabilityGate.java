/*
 * Non-instantiable gate whose static provide() always returns true.
 */
package in.drarovia.quickinsure.v2.viewmodels;

public final class ViewModelAvailabilityGate {
  private ViewModelAvailabilityGate() { }
  public static boolean provide() {
    return true;
  }
}
