// Stand-in for com.google.firebase:firebase-inappmessaging (model.MessageType), which the registry does not serve.
package com.google.firebase.inappmessaging.model;

public enum MessageType {
    MODAL, CARD, BANNER
}
