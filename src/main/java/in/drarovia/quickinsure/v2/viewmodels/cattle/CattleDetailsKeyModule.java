package in.drarovia.quickinsure.v2.viewmodels.cattle;

/**
 * Puts CattleViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class CattleDetailsKeyModule {
  private CattleDetailsKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
