// Stand-in for com.google.firebase:firebase-inappmessaging (model.Action), which the registry does not serve: a
// button of a message and the link it opens.
package com.google.firebase.inappmessaging.model;

public class Action {

    private final String actionUrl;
    private final Button button;

    public Action(String actionUrl, Button button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public Button getButton() {
        return button;
    }
}
