package in.drarovia.quickinsure.v2.viewmodels.comprehensive;

/**
 * Puts InspectionViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class InspectionKeyModule {
  private InspectionKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
