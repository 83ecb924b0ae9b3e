package in.drarovia.quickinsure.activity;

import android.content.Context;

/**
 * Uses the component reached through kb.e_2.a(this) instead of holding its own manager.
 */
public abstract class Hilt_ResetPasswordVerificationScreen extends OtpVerificationScreen {
    private boolean injected = false;

    Hilt_ResetPasswordVerificationScreen() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ResetPasswordVerificationScreen_GeneratedInjector) ((kb.c_2) kb.e_2.a(this)).generatedComponent()).injectResetPasswordVerificationScreen(((ResetPasswordVerificationScreen) kb.e_2.a(this)));
        }
    }
}
