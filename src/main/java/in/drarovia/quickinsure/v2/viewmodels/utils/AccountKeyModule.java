package in.drarovia.quickinsure.v2.viewmodels.utils;

/**
 * Puts DashboardViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class AccountKeyModule {
  private AccountKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
