// Stand-in for com.google.firebase:firebase-inappmessaging (FirebaseInAppMessaging), which the registry does not
// serve. Campaigns come from a Google service, so this one holds the display component that the app registers;
// a message is shown by handing it to that component's displayMessage. An event that the app triggers would make
// the service send the campaigns that it starts; with the service out of reach none arrives, and the event is logged.
package com.google.firebase.inappmessaging;

import android.util.Log;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private FirebaseInAppMessagingDisplay displayComponent;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay messageDisplay) {
        displayComponent = messageDisplay;
    }

    public void triggerEvent(String eventName) {
        Log.d("FIAM", "Triggered event: " + eventName);
    }
}
