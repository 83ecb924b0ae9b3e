// Stand-in for com.google.firebase:firebase-inappmessaging (FirebaseInAppMessaging), which the registry does not
// serve. Campaigns come from a Google service, so this one holds the display component that the app registers;
// a message is shown by handing it to that component's displayMessage.
package com.google.firebase.inappmessaging;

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
}
