package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

/**
 * The row holder of the inspection item lists (InspectionItemAdapter): one R.layout.listitem row,
 * with the item's picture or upload icon at the start, its title, and the pending-upload icon at
 * the end.
 */
object InspectionListAdapter {
    class InspectionViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
