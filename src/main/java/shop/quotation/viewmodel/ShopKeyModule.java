package shop.quotation.viewmodel;

/**
 * Puts ShopQuotationsViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class ShopKeyModule {
  private ShopKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
