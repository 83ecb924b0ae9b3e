/*
 * Single callback carrying an item position and an int mode.
 */
package app.todo.ui;

public interface GenericItemClickListener {

    void onItemGenericItemClicked(int position, int mode);
}
