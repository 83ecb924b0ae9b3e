/*
 * Implemented by the generated component; Hilt_RewardCouponActivityV2.inject() casts to it.
 */
package in.drarovia.quickinsure.v2.activities;

public interface RewardCouponActivityV2_GeneratedInjector {
  void injectRewardCouponActivityV2(RewardCouponActivityV2 rewardCouponActivityV2);
}
