// Stand-in for com.google.firebase:firebase-inappmessaging (FirebaseInAppMessagingDisplay), which the registry
// does not serve: what shows a message.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {

    void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
