/*
 * Contract that Hilt_NortaDexDetailsActivity casts its component to when injecting a
 * NortaDexDetailsActivity.
 */
package in.drarovia.quickinsure.activity.contacts;

public interface NortaDexDetailsActivity_GeneratedInjector {
  void injectNortaDexDetailsActivity(NortaDexDetailsActivity nortaDexDetailsActivity);
}
