/*
 * Single callback with three String arguments, positions passed as text.
 */
package app.todo.ui;

public interface QuotationListener {
    void onThreeStringAction(String position,String pos,String action);
}
