/*
 * Shows RTO entries as single-value rows and reports the tapped entry to an RtoSelectListener. New
 * lists arrive through submitItems, which diffs them against the current list so that only the
 * changed rows are updated.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoLineItemBinding2
import app.diff.RtoDiffCallback
import `in`.drarovia.quickinsure.model.constants.RTOEntity

class RtoListAdapter(private val clickListener: RtoSelectListener) :
    RecyclerView.Adapter<RtoListAdapter.RtoHolder>() {

    private var items: List<RTOEntity> = emptyList()

    override fun getItemCount() = items.size


    override fun onBindViewHolder(holder: RtoHolder, position: Int) {

        val rtoEntity = items[position]
        val value = rtoEntity.name
        // A null name is shown as an empty row rather than being skipped.
        holder.bindName(value ?: "")

        holder.itemView.setOnClickListener {
            clickListener.onItemClicked(rtoEntity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RtoHolder {

        val binding = TwoLineItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return RtoHolder(binding)
    }

    fun submitItems(value: List<RTOEntity>) {

        // The diff is computed against the old list before items is replaced. items must hold the
        // new list before dispatchUpdatesTo runs, so that the counts the adapter reports match the
        // updates it sends.
        val diffResult = DiffUtil.calculateDiff(
            RtoDiffCallback(items, value)
        )

        this.items = value
        diffResult.dispatchUpdatesTo(this)
    }

    class RtoHolder(private val binding: TwoLineItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        private var name: String = ""

        fun bindName(value: String) {
            // Only the value line of the two-line layout is used; the label is hidden.
            binding.label.visibility = View.GONE
            binding.value.visibility = View.VISIBLE
            binding.value.text = value
            this.name = value
        }
    }
}
