package app.todo.ui;

/**
 * Told when the user has acted on an in-app message, so that the message is no longer shown.
 */
public interface MessageDismissHandler {
    void onHandled();
}
