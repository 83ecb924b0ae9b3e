/*
 * Private-constructor gate whose provide() returns true in every case.
 */
package in.drarovia.quickinsure.v2.viewmodels.selsavio;

public final class SelsaVioViewModelGate {
  private SelsaVioViewModelGate() { }
  public static boolean provide() {
    return true;
  }
}
