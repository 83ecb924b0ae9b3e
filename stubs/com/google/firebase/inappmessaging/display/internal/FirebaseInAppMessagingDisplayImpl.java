// Stand-in for com.google.firebase:firebase-inappmessaging-display (FirebaseInAppMessagingDisplayImpl), which the
// registry does not serve: the base of a display that follows the activities' lifecycle. A subclass shows the
// messages and handles the lifecycle events it needs; the others are of no concern to a display.
package com.google.firebase.inappmessaging.display.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

public abstract class FirebaseInAppMessagingDisplayImpl implements FirebaseInAppMessagingDisplay,
        Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
