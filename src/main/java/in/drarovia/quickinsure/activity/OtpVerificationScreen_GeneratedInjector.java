/*
 * Interface through which a component injects an OtpVerificationScreen instance.
 */
package in.drarovia.quickinsure.activity;

public interface OtpVerificationScreen_GeneratedInjector {
    void injectOtpVerificationScreen(OtpVerificationScreen screen);
}
