/*
 * Shows a toggleable list of filter items for one filter type. Tapping a row's name flips that
 * item's isIs_selected flag in place, and the listener then receives the filter type with a new
 * list of the same items. The whole list is then rebound so the check marks follow the flags.
 */
package app.deals

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.FilterSelectionListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.stardeals.FilterItemData

/**
 * filterItems must be non-null, because getItemCount and handleItemClick dereference it with !!.
 * filterType is passed back unchanged to the listener with every change.
 */
class FilterAdapter(
    private val context: Activity,
    private val filterItems: ArrayList<FilterItemData>?,
    private val filterType: String,
    private val onDealFilterItemSelection: FilterSelectionListener
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.empName)
        val checkView: ImageView = itemView.findViewById(R.id.done)
    }

    /**
     * Toggles the flag in place on the item, then reports a new list holding the same item
     * objects; notifyDataSetChanged rebinds every row, not only this position.
     */
    private fun handleItemClick(position: Int, view: View?) {
        if (filterItems!![position].isIs_selected) {
            filterItems[position].isIs_selected = false
        } else {
            filterItems[position].isIs_selected = true
        }
        onDealFilterItemSelection.onFilterSelectionChanged(filterType, filterItems.toList())
        notifyDataSetChanged()
    }

    /**
     * A null or empty list binds nothing, and the click listener captures the position given to
     * this bind.
     */
    fun bindItem(holder: FilterViewHolder, position: Int) {
        val filterItems = filterItems
        if (filterItems != null && filterItems.size > 0) {
            holder.nameView.setText(filterItems[position].item_name)
            // Selected items show the check mark
            if (filterItems[position].isIs_selected) {
                holder.checkView.setVisibility(View.VISIBLE)
            } else {
                holder.checkView.setVisibility(View.INVISIBLE)
            }

            // The listener is set on the name view only, so taps elsewhere in the row do not
            // toggle the item.
            holder.nameView.setOnClickListener { view ->
                handleItemClick(
                    position,
                    view
                )
            }

        }
    }

    /**
     * A null list makes this throw a NullPointerException.
     */
    override fun getItemCount(): Int {
        return filterItems!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.filter_list_item, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
