package in.drarovia.quickinsure.v2.viewmodels.life;

/**
 * Puts LifeQuotationViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class LifePlansKeyModule {
  private LifePlansKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
