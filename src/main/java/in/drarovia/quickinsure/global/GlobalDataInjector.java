/*
 * Stores the repository in GlobalData's package-private userRepository field, which updateFromData
 * and logout call.
 */
package in.drarovia.quickinsure.global;

import in.drarovia.quickinsure.v2.repositories.UserRepository;

public abstract class GlobalDataInjector {

   public static void injectUserRepository(GlobalData data, UserRepository repository) {
      data.userRepository = repository;
   }
}
