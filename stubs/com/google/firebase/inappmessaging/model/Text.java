// Stand-in for com.google.firebase:firebase-inappmessaging (model.Text), which the registry does not serve.
package com.google.firebase.inappmessaging.model;

public class Text {

    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
