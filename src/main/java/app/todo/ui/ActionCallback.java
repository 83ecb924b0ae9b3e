/*
 * Single callback reporting a selected int position to its implementer.
 */
package app.todo.ui;

public interface ActionCallback {
    void onIndexSelected(int position);
}
