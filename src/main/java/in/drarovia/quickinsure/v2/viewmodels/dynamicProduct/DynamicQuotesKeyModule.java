package in.drarovia.quickinsure.v2.viewmodels.dynamicProduct;

/**
 * Puts DynamicProductViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class DynamicQuotesKeyModule {
  private DynamicQuotesKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
