package in.drarovia.quickinsure.v2.viewmodels.selsavio;

/**
 * Puts SelsavioLeadViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class SelsavioKeyModule {
  private SelsavioKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
