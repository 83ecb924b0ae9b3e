package in.drarovia.quickinsure.v2.viewmodels.dynamicProduct;

/**
 * Puts DynamicInputViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class DynamicInputKeyModule {
  private DynamicInputKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
