package app.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.bankdetails.TodoViewHolder
import app.binding.ItemDetailBinding
import app.events.ItemClickListener
import app.todo.ui.TodoMenuHandler
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

/**
 * The paged to-do rows (the paging sources give SingleTodoEntity items): each row is a
 * TodoViewHolder, its actions go to the click listener and its overflow menu to the menu handler.
 */
open class TodoPagingAdapter(
    private val clickListener: ItemClickListener,
    private val menuHandler: TodoMenuHandler,
) : PagingDataAdapter<Any, TodoViewHolder>(TodoDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder =
        TodoViewHolder(ItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        val item = getItem(position) as? SingleTodoEntity ?: return
        holder.bind(item, clickListener, menuHandler)
    }

    private object TodoDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is SingleTodoEntity && newItem is SingleTodoEntity && oldItem.id == newItem.id

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}

/**
 * The paged cattle quotations: to-do rows without an overflow menu.
 */
class CattlePagingAdapter(clickListener: ItemClickListener) : TodoPagingAdapter(clickListener, NoMenu) {

    private object NoMenu : TodoMenuHandler {
        override fun canShowMenu(item: SingleTodoEntity): Boolean = false

        override fun showMenu(view: android.view.View, item: SingleTodoEntity, clickListener: ItemClickListener) = Unit
    }
}
