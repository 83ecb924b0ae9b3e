// Stand-in for com.google.firebase:firebase-inappmessaging (FirebaseInAppMessagingDisplayCallbacks), which the
// registry does not serve: how a display reports what the user did with a message.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;

public interface FirebaseInAppMessagingDisplayCallbacks {

    enum InAppMessagingDismissType {
        CLICK
    }

    void impressionDetected();

    void messageDismissed(InAppMessagingDismissType dismissType);

    void messageClicked(Action action);
}
