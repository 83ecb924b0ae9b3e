package in.drarovia.quickinsure.v2.viewmodels.utils;

/**
 * Puts TransactionsViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class LookupKeyModule {
  private LookupKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
