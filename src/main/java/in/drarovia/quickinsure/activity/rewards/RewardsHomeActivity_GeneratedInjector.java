/*
 * Declares the method Hilt_RewardsHomeActivity.inject() calls on the generated component.
 */
package in.drarovia.quickinsure.activity.rewards;

public interface RewardsHomeActivity_GeneratedInjector {
  void injectRewardsHomeActivity(RewardsHomeActivity rewardsHomeActivity);
}
