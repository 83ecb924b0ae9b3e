package in.drarovia.quickinsure.v2.viewmodels;

/**
 * Puts TermsOfUseViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class RewardPointsKeyModule {
  private RewardPointsKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
