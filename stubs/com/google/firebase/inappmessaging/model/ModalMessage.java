// Stand-in for com.google.firebase:firebase-inappmessaging (model.ModalMessage), which the registry does not serve:
// a message with a title, a body, an image and one action.
package com.google.firebase.inappmessaging.model;

public class ModalMessage extends InAppMessage {

    private final Text title;
    private final Text body;
    private final ImageData imageData;
    private final Action action;

    public ModalMessage(Text title, Text body, ImageData imageData, Action action) {
        super(MessageType.MODAL);
        this.title = title;
        this.body = body;
        this.imageData = imageData;
        this.action = action;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public Action getAction() {
        return action;
    }
}
