/*
 * Holds the inflated inspection row binding for InspectionAdapter.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.InspectionRowBinding

class InspectionViewHolder(val binding: InspectionRowBinding) :
  RecyclerView.ViewHolder(binding.root) {
}
