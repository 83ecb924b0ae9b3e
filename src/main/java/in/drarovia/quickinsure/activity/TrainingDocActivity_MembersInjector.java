/*
 * Assigns the given UserProvider to a TrainingDocActivity's userProvider field through a static
 * method.
 */
package in.drarovia.quickinsure.activity;

import user.UserProvider;

public abstract class TrainingDocActivity_MembersInjector {
  public static void injectUserProvider(TrainingDocActivity instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
