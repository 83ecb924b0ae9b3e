/*
 * Injection entry point declaring how FeedbackActivity receives its dependencies.
 */
package in.drarovia.quickinsure.activity;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
