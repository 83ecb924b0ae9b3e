// Stand-in for com.google.firebase:firebase-inappmessaging (model.InAppMessage), which the registry does not serve:
// a message to show, of one of the kinds in MessageType.
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {

    private final MessageType messageType;

    protected InAppMessage(MessageType messageType) {
        this.messageType = messageType;
    }

    public MessageType getMessageType() {
        return messageType;
    }
}
