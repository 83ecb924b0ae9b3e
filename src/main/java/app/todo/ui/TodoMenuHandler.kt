package app.todo.ui

import android.view.View
import app.events.ItemClickListener
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

/**
 * The overflow menu of a to-do row: whether the row has one, and showing it at the row's menu
 * button; the menu's choices go to the row's click listener.
 */
interface TodoMenuHandler {
    fun canShowMenu(item: SingleTodoEntity): Boolean

    fun showMenu(view: View, item: SingleTodoEntity, clickListener: ItemClickListener)
}
