package in.drarovia.quickinsure.v2.viewmodels.referGame;

/**
 * Puts ReferGameViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class ReferGameKeyModule {
  private ReferGameKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
