package in.drarovia.quickinsure.v2.viewmodels.life;

/**
 * Puts LifeProposalsViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class LifeQuotationsKeyModule {
  private LifeQuotationsKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
