/*
 * Static gate that cannot be instantiated; provide() always answers true.
 */
package in.drarovia.quickinsure.v2.viewmodels.nortadex;

public final class NortaDexEligibilityGate {
  private NortaDexEligibilityGate() { }
  public static boolean provide() {
    return true;
  }
}
