/*
 * Static setters that store a UserProvider and a UserRepository in a FeedbackService's fields.
 * Each writes one field, so they may run in either order.
 */
package feedback;

import in.drarovia.quickinsure.service.FeedbackService;
import in.drarovia.quickinsure.v2.repositories.UserRepository;
import user.UserProvider;

public abstract class FeedbackServiceInjector {
  public static void injectUserProvider(FeedbackService instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }

  public static void injectUserRepository(FeedbackService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
