package in.drarovia.quickinsure.v2.viewmodels.utils;

/**
 * Puts PromotionViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class CommonKeyModule {
  private CommonKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
