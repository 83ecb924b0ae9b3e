/*
 * Lets the activity component inject a HealthNewQuoteActivity's fields.
 */
package in.drarovia.quickinsure.activity.health;

public interface HealthNewQuoteActivity_GeneratedInjector {
  void injectHealthNewQuoteActivity(HealthNewQuoteActivity healthNewQuoteActivity);
}
