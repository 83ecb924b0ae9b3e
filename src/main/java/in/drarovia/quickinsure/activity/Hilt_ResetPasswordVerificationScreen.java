/*
 * Registers a context listener in the constructor that injects ResetPasswordVerificationScreen
 * once, overriding the inject() declared by its superclass.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Uses the component reached through UnsafeCasts.unsafeCast(this) instead of holding its own manager.
 */
public abstract class Hilt_ResetPasswordVerificationScreen extends OtpVerificationScreen {
    /**
     * Set to true on the first inject() call so repeated calls do nothing.
     */
    private boolean injected = false;

    Hilt_ResetPasswordVerificationScreen() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set first, so a failed injection is not retried. This instance must be a
            // ResetPasswordVerificationScreen and a GeneratedComponentManagerHolder whose
            // component implements the injector, or a cast throws ClassCastException.
            injected = true;
            ((ResetPasswordVerificationScreen_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectResetPasswordVerificationScreen(((ResetPasswordVerificationScreen) UnsafeCasts.unsafeCast(this)));
        }
    }
}
