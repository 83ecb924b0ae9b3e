/*
 * Declares one method that receives a TrainingDocActivity for injection.
 */
package in.drarovia.quickinsure.activity;

public interface TrainingDocActivity_GeneratedInjector {
  void injectTrainingDocActivity(TrainingDocActivity trainingDocActivity);
}
