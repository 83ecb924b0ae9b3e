package in.drarovia.quickinsure.v2.viewmodels.life;

/**
 * Puts LifeSummaryViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class LifeSummaryKeyModule {
  private LifeSummaryKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
