/*
 * Single-choice list adapter that holds arbitrary items, labels each row through stringConverter
 * and tracks one selectedItem. A selection can come from a tap (bindItem to updateSelection) or
 * from select and setItems. All of them go through setSelected, which reports each non-null
 * selection to onCheckChanged. select and setItems diff the old and new selection with
 * SelectionDiffCallback, while a tap only rebinds the previously selected row.
 */
package app.choice

import `in`.drarovia.quickinsure.R
import app.selection.SelectionDiffCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class ChoiceAdapter(
        private val stringConverter: (item: Any) -> String, private val onCheckChanged: (item: Any) -> Unit
    ) : RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {
        /**
         * Matched against items with equals, and null means nothing is selected. Only setSelected
         * writes it.
         */
        var selectedItem: Any? = null
            private set

        /**
         * setItems replaces this with a copy, so later changes to the caller's list do not reach
         * the adapter.
         */
        private var items = arrayListOf<Any>()

        //region View Holder
        open class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            // The default layout needs a view with id R.id.radio. If findViewById finds none the
            // row stays unbound, and any exception is printed instead of thrown.
            open fun bind(name: String, checked: Boolean, onChecked: (isChecked: Boolean) -> Unit) {
                try {
                    val radio = itemView.findViewById<AppCompatRadioButton>(R.id.radio)
                    radio?.run {
                        text = name
                        isChecked = checked
                        setOnClickListener{ onRadioClick(onChecked, radio, it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            private fun onRadioClick(onChecked: (isChecked: Boolean) -> Unit, radio: AppCompatRadioButton, view:View)
            {
                onChecked(radio.isChecked)
                radio.isChecked = true // stays checked even when tapped while already checked
            }
        } //endregion

        /**
         * An item missing from the list clears the selection, so select works as a deselect for
         * unknown items. The diff is built before selectedItem changes, comparing the old
         * selection with the requested item.
         */
        fun select(item: Any?) {
            val index = items.indexOf(item)
            val callback = SelectionDiffCallback(items, items, selectedItem, item)
            val diff = DiffUtil.calculateDiff(callback)
            setSelected(if (index != -1) item else null)
            diff.dispatchUpdatesTo(this)
        }

        /**
         * The tapped row already shows as checked, so only the old row is refreshed. oldIndex is
         * -1 when nothing was selected before.
         */
        private fun updateSelection(item: Any) {
            val oldIndex = items.indexOf(selectedItem)
            setSelected(item)
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }
        }

        /**
         * Example: with B selected, the list [A, C] clears the selection, while [B, C] keeps B.
         * items is swapped after calculateDiff but before dispatchUpdatesTo, so the notifications
         * see the new list size.
         */
        fun setItems(list: List<Any>?) {
            val prevItem = selectedItem
            val newList = ArrayList(list ?: arrayListOf())
            if (list == null) {
                setSelected(null)
            } else {
                if (selectedItem !in list) {
                    setSelected(null)
                }
            }
            val callback = SelectionDiffCallback(items, newList, prevItem, selectedItem)
            val diff = DiffUtil.calculateDiff(callback)
            items = newList
            diff.dispatchUpdatesTo(this)
        }

        /**
         * Null clears the selection silently. A non-null item is reported even if it was already
         * selected.
         */
        private fun setSelected(item: Any?) {
            selectedItem = item
            if (item != null) {
                onCheckChanged.invoke(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.choice_item, parent, false)
            return ChoiceViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * A position outside the list is skipped. The callback only acts when the view reports a
         * checked state of true.
         */
        open fun bindItem(holder: ChoiceViewHolder, position: Int) {
            val item = items.getOrNull(position) ?: return
            holder.bind(stringConverter(item), item == selectedItem) { if (it) updateSelection(item) }
        }

        override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) = bindItem(holder, position)
    }
