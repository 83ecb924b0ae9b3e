package in.drarovia.quickinsure.v2.viewmodels.utils;

/**
 * Puts SupportTicketViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class PreferencesKeyModule {
  private PreferencesKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
