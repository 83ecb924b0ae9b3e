package in.drarovia.quickinsure.v2.viewmodels.index;

/**
 * Puts SingleTodoViewModel into the key set of view models that the activity's view-model factory creates.
 */
public final class TodoKeyModule {
  private TodoKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
