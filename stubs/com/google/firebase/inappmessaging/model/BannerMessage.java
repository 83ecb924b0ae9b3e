// Stand-in for com.google.firebase:firebase-inappmessaging (model.BannerMessage), which the registry does not serve.
package com.google.firebase.inappmessaging.model;

public class BannerMessage extends InAppMessage {

    private final Text title;

    public BannerMessage(Text title) {
        super(MessageType.BANNER);
        this.title = title;
    }

    public Text getTitle() {
        return title;
    }
}
