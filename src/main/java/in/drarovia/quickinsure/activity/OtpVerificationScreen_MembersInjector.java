package in.drarovia.quickinsure.activity;

import user.UserProvider;

/**
 * Static helper that writes a supplied UserProvider into OtpVerificationScreen's userProvider
 * field.
 */
public abstract class OtpVerificationScreen_MembersInjector {
  public static void injectUserProvider(OtpVerificationScreen instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
