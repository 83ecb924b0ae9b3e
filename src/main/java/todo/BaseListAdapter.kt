package todo

import android.view.View
import android.widget.PopupMenu
import app.events.ItemClickListener
import app.paging.TodoPagingAdapter
import app.todo.ui.TodoMenuHandler
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

/**
 * The quick view's paged to-do list: to-do rows whose overflow menu offers to archive the row,
 * which goes to the click listener's onDeleteClicked.
 */
class BaseListAdapter(clickListener: ItemClickListener) : TodoPagingAdapter(clickListener, ArchiveMenu) {

    private object ArchiveMenu : TodoMenuHandler {
        override fun canShowMenu(item: SingleTodoEntity): Boolean = true

        override fun showMenu(view: View, item: SingleTodoEntity, clickListener: ItemClickListener) {
            val popupMenu = PopupMenu(view.context, view)
            popupMenu.menu.add("Archive")
            popupMenu.setOnMenuItemClickListener {
                clickListener.onDeleteClicked(item)
                true
            }
            popupMenu.show()
        }
    }
}
