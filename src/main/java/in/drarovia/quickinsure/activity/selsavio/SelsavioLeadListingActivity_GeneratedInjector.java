/*
 * Declares one method a component uses to inject SelsavioLeadListingActivity.
 */
package in.drarovia.quickinsure.activity.selsavio;

public interface SelsavioLeadListingActivity_GeneratedInjector {
  void injectSelsavioLeadListingActivity(SelsavioLeadListingActivity selsavioLeadListingActivity);
}
