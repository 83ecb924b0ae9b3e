// Stand-in for com.google.firebase:firebase-inappmessaging (model.Button), which the registry does not serve.
package com.google.firebase.inappmessaging.model;

public class Button {

    private final Text text;

    public Button(Text text) {
        this.text = text;
    }

    public Text getText() {
        return text;
    }
}
