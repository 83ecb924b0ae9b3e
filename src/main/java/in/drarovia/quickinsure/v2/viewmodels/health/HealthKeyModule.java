package in.drarovia.quickinsure.v2.viewmodels.health;

/**
 * Puts HealthProductViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class HealthKeyModule {
  private HealthKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
