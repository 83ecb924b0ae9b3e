/*
 * Interface with one method that accepts a ClaimSupportActivity to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface ClaimSupportActivity_GeneratedInjector {
  void injectClaimSupportActivity(ClaimSupportActivity claimSupportActivity);
}
