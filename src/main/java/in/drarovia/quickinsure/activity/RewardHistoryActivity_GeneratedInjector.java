/*
 * Interface through which a component injects a RewardHistoryActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface RewardHistoryActivity_GeneratedInjector {
    void injectRewardHistoryActivity(RewardHistoryActivity activity);
}
