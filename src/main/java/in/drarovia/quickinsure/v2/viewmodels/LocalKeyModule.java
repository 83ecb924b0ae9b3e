package in.drarovia.quickinsure.v2.viewmodels;

/**
 * Puts RtoViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class LocalKeyModule {
  private LocalKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
