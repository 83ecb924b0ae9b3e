/*
 * Declares the method Hilt_TravelRewardPlansActivity.inject() calls on the generated component.
 */
package in.drarovia.quickinsure.activity.rewards;

public interface TravelRewardPlansActivity_GeneratedInjector {
  void injectTravelRewardPlansActivity(TravelRewardPlansActivity travelRewardPlansActivity);
}
