package in.drarovia.quickinsure.v2.viewmodels.life;

/**
 * Puts PeldeVikViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class PeldeVikKeyModule {
  private PeldeVikKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
