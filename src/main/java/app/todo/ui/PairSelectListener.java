/*
 * Single callback delivering a selected key and value, both Strings.
 */
package app.todo.ui;

public interface PairSelectListener {
    void onPairSelected(String key, String value);
}
