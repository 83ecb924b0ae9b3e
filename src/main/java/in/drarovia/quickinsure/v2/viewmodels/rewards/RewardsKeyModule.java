package in.drarovia.quickinsure.v2.viewmodels.rewards;

/**
 * Puts RedeemViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class RewardsKeyModule {
  private RewardsKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
