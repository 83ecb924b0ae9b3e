/*
 * Shows a list of filter option strings as checkboxes, all for the one filter type given at
 * construction. When a box is bound, its checked state is read from the FilterBinder. Each user
 * toggle is sent back to the binder with that filter type and the box's text, so the binder, not
 * the adapter, holds which options are chosen.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxBinding
import app.calllist.TagAdapter
import app.todo.ui.FilterBinder

class FilterOptionsAdapter(private val filterBinder: FilterBinder,
                           private val filterType: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectedOptions = ArrayList<String>()


    /**
     * A null collection is ignored and the current rows stay; any non-null one, even an empty one,
     * replaces all rows.
     */
    fun setOptions(options: Collection<String>?) {

        if (options != null) {
            selectedOptions.clear()
            selectedOptions.addAll(options)

            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = selectedOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TagAdapter.TagViewHolder) {

            val value = selectedOptions.getOrNull(position) ?: return

            val checkBox = holder.binding.checkBox
            // The listener is removed before setChecked so that a recycled row's old listener does
            // not fire callbacks for this programmatic state change.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.setText(value)
            checkBox.setChecked(filterBinder.onActionCheck(filterType, value))
            checkBox.setOnCheckedChangeListener { view, checked ->
                if (checked) {
                    filterBinder.onActionOne(filterType, view.text.toString())
                } else {
                    filterBinder.onActionTwo(filterType, view.text.toString())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = CheckBoxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return TagAdapter.TagViewHolder(binding)
    }
}
