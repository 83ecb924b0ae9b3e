/*
 * Single callback that delivers one String value to its implementer.
 */
package app.todo.ui;

public interface DateSelectListener {
    void onStringAction(String source);
}
