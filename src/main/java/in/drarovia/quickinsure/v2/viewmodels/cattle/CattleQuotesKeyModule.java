package in.drarovia.quickinsure.v2.viewmodels.cattle;

/**
 * Puts CattleQuotesViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class CattleQuotesKeyModule {
  private CattleQuotesKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
