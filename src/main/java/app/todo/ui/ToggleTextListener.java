/*
 * Two callbacks: one for new text, one for a boolean flag.
 */
package app.todo.ui;

public interface ToggleTextListener {
    void onTextChanged(String nonMemberMobile);
    void onFlagChanged(boolean isEditorAction);
}
