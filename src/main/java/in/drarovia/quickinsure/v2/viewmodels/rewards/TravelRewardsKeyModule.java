package in.drarovia.quickinsure.v2.viewmodels.rewards;

/**
 * Puts RewardsViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class TravelRewardsKeyModule {
  private TravelRewardsKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
