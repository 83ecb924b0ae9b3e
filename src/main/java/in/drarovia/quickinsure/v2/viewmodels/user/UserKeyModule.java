package in.drarovia.quickinsure.v2.viewmodels.user;

/**
 * Puts UserViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class UserKeyModule {
  private UserKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
