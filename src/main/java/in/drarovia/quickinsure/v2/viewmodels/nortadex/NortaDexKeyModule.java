package in.drarovia.quickinsure.v2.viewmodels.nortadex;

/**
 * Puts NortaDexIndexViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class NortaDexKeyModule {
  private NortaDexKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
