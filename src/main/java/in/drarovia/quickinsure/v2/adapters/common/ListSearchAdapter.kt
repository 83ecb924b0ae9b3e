/*
 * Shows a list of strings in a RecyclerView and narrows it with a case-insensitive substring
 * filter. The filter builds matches from the full list on a worker thread. publishResults then
 * swaps resultList and redraws every row, and the full list is never changed. Taps are reported by
 * position in the full list, not in the shown one.
 */
package `in`.drarovia.quickinsure.v2.adapters.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import app.todo.ui.GenericItemClickListener

import app.binding.TwoLineItemBinding2 as TwoLineItemBinding

import java.util.ArrayList

class ListSearchAdapter(var list: ArrayList<String>, var callback: GenericItemClickListener) :
    RecyclerView.Adapter<ListSearchAdapter.ListItemViewHolder>(), Filterable {

    /**
     * Starts as the same list object as list. publishResults later points it at a new filtered
     * list, so list itself stays whole.
     */
    var resultList = list

    override fun getItemCount() = resultList.size

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        with(holder.binding) {
            val value = resultList[position]
            this.value.text = resultList[position]

            root.setOnClickListener {
                // Report the position in the unfiltered list, falling back to 0 if not found
                callback.onItemGenericItemClicked(list.indexOfFirst {
                    // Matches by equal text, so duplicate strings report the first copy's index;
                    // for example, with list [a, b, a] filtered down to the second a, the tap
                    // reports 0.
                    value == it
                }.coerceAtLeast(0), -1)
            }
        }
    }

    open inner class ListItemViewHolder private constructor(val binding: TwoLineItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            TwoLineItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ListItemViewHolder(parent)

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val resultList = list.filter {
                    // Lowercases both sides so "Car" matches "car". A null constraint becomes the
                    // text "null" here.
                    it.lowercase().contains(constraint.toString().lowercase())
                }
                return FilterResults().apply {
                    count = resultList.size
                    values = resultList
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, resultList: FilterResults?) {
                val result = resultList?.let {
                    try {
                        // Kotlin's filter builds an ArrayList, so this cast succeeds. Any failure
                        // returns early and leaves the shown rows unchanged.
                        it.values as ArrayList<String>
                    } catch (e: Exception) {
                        null
                    }
                } ?: return
                this@ListSearchAdapter.resultList = result
                notifyDataSetChanged()
            }
        }
    }
}
