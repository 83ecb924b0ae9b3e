/*
 * Injection entry point declaring how FirstActivity receives its dependencies.
 */
package in.drarovia.quickinsure.activity;

public interface FirstActivity_GeneratedInjector {
  void injectFirstActivity(FirstActivity firstActivity);
}
