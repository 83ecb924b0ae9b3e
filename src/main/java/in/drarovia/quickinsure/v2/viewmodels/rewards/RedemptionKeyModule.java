package in.drarovia.quickinsure.v2.viewmodels.rewards;

/**
 * Puts HistoryViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class RedemptionKeyModule {
  private RedemptionKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
