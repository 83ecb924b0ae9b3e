/*
 * Interface through which a component injects a RewardProgramActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface RewardProgramActivity_GeneratedInjector {
    void injectRewardProgramActivity(RewardProgramActivity activity);
}
