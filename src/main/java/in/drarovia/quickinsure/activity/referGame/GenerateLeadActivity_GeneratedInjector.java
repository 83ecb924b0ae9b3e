/*
 * Declares the one call that fills GenerateLeadActivity's injected members.
 */
package in.drarovia.quickinsure.activity.referGame;

public interface GenerateLeadActivity_GeneratedInjector {
  void injectGenerateLeadActivity(GenerateLeadActivity generateLeadActivity);
}
