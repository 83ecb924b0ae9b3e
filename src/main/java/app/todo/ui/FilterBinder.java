/*
 * Three callbacks keyed by filter type and parameter; only the check returns a boolean.
 */
package app.todo.ui;

public interface FilterBinder {

    void onActionOne(String filterType, String param);
    void onActionTwo(String filterType, String param);
    boolean onActionCheck(String filterType, String param);
}
