package app.events

import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

/**
 * The actions of a to-do row: a tap on the row, its alert (reminder) and delete buttons, and its
 * primary action button, given with the button's label.
 */
interface ItemClickListener {
    fun onItemClicked(item: SingleTodoEntity)

    fun onAlertClicked(item: SingleTodoEntity)

    fun onDeleteClicked(item: SingleTodoEntity)

    fun onPrimaryActionClicked(item: SingleTodoEntity, primaryAction: String)
}
