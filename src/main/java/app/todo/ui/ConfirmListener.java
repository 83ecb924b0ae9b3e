/*
 * Single no-argument callback, named for a positive confirmation action.
 */
package app.todo.ui;

public interface ConfirmListener {
    void onPositiveAction();
}
