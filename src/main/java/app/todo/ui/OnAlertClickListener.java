/*
 * Single callback passing an action string and an option string.
 */
package app.todo.ui;

public interface OnAlertClickListener {
    void onPairAction(String action, String option);
}
