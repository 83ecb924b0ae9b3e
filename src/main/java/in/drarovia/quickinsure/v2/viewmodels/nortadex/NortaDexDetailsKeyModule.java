package in.drarovia.quickinsure.v2.viewmodels.nortadex;

/**
 * Puts PellaRelViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class NortaDexDetailsKeyModule {
  private NortaDexDetailsKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
