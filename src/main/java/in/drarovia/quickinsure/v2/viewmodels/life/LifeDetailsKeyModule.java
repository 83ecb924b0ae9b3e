package in.drarovia.quickinsure.v2.viewmodels.life;

/**
 * Puts LifeInsuranceDetailsViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class LifeDetailsKeyModule {
  private LifeDetailsKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
