package in.drarovia.quickinsure.v2.viewmodels.life;

/**
 * Puts LifeCustomerViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class LifeCustomerKeyModule {
  private LifeCustomerKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
