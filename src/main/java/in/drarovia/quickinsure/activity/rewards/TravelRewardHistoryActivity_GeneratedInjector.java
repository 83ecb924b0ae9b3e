/*
 * Declares the method Hilt_TravelRewardHistoryActivity.inject() calls on the generated component.
 */
package in.drarovia.quickinsure.activity.rewards;

public interface TravelRewardHistoryActivity_GeneratedInjector {
  void injectTravelRewardHistoryActivity(TravelRewardHistoryActivity travelRewardHistoryActivity);
}
