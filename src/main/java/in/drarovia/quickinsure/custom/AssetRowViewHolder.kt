package `in`.drarovia.quickinsure.custom

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

/**
 * A document row of an asset list: the row's binding (title, start and end icons).
 */
class AssetRowViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
