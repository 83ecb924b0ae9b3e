package in.drarovia.quickinsure.v2.viewmodels.user;

/**
 * Puts UserScreensViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class UserProfileKeyModule {
  private UserProfileKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
