/*
 * Shows products as a flat list split into sections by header rows, for a RecyclerView with a grid
 * layout. setProductGroups flattens the groups into items and keeps the groups so that
 * resolvePosition can turn each adapter position into a header or an item index. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all rely on that mapping, with headers as view type 0
 * and products as view type 1. setItemsVisible takes effect when rows are rebound, collapsing or
 * showing the rows in the first seven positions.
 */
package app.products.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaGalleryBinding
import app.binding.TextOnlyBinding
import app.util3.dpToPx
import `in`.drarovia.quickinsure.custom.ProductListViewHolder
import `in`.drarovia.quickinsure.model.home.ProductListItem

class ProductListAdapter(
    private val onItemClicked: (ProductListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds every product of every group, in group order; item indices from resolvePosition point
     * into this list.
     */
    private val items: MutableList<ProductListItem> = mutableListOf()
    /**
     * Indexed by section. Index 0 is empty, so the header at position 0 binds as a collapsed 0×0
     * row.
     */
    private val sectionTitles = listOf("", "Health Insurance", "Other Insurance")

    /**
     * Only the group sizes are read here, by resolvePosition; items is cleared and refilled from
     * the groups on each set.
     */
    private var groups: List<ArrayList<ProductListItem>>? = null

    private var itemsVisible: Boolean = false
    fun setItemsVisible(show: Boolean) {
        itemsVisible = show
        // Only positions below 7 depend on this flag, so with more than seven items just that
        // range is rebound.
        if (getFlatSize() > 7) notifyItemRangeChanged(0, 7) else notifyDataSetChanged()
    }

    fun setProductGroups(groups: List<ArrayList<ProductListItem>>?) {
        this.groups = groups
        items.clear()
        groups?.let { list -> for (group in list) items.addAll(group) }
        notifyDataSetChanged()
    }

    // Maps an adapter position to (flat item index, or -1 for a section header; section index).
    private fun resolvePosition(absoluteIndex: Int): Pair<Int, Int> {
        if (items.isEmpty()) return Pair(-1, 0)
        var cumulative = 0
        var sectionIdx = 1
        // Each pass checks whether the position falls inside the current group or on the header
        // just after it. With groups of 2 and 3, position 0 gives (-1, 0), positions 1–2 give
        // items 0–1, position 3 gives (-1, 1), positions 4–6 give items 2–4, and position 7 gives
        // (-1, 2).
        for (group in groups!!) {
            cumulative += group.size
            val itemIdx = absoluteIndex - sectionIdx
            if (itemIdx < cumulative) {
                return Pair(itemIdx, sectionIdx - 1)
            }
            if (itemIdx == cumulative) {
                return Pair(-1, sectionIdx)
            }
            sectionIdx += 1
        }
        // Reached when the position lies past every group and its following header. The index is
        // then at least items.size, so getOrNull in onBindViewHolder binds nothing.
        val itemIdx = absoluteIndex - sectionIdx
        return Pair(itemIdx, sectionIdx - 1)
    }

    private fun getFlatSize(): Int = items.size
    /**
     * Three extra positions are added for header rows; an empty list shows no rows at all.
     */
    override fun getItemCount(): Int = if (getFlatSize() > 0) getFlatSize() + 3 else 0
    override fun getItemViewType(position: Int): Int {
        val (itemIdx, _) = resolvePosition(position)
        return if (itemIdx == -1) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionViewHolder -> holder.bindTitle(sectionTitles.getOrNull(resolvePosition(position).second))
            is ProductListViewHolder -> {
                // Rows at positions 0–6 are shown or collapsed to 0×0 by itemsVisible. Later rows
                // keep their own layout unless the reused row was collapsed, in which case it is shown.
                if (position < 7 || holder.itemView.visibility == View.GONE) {
                    if (itemsVisible || position >= 7) {
                        holder.itemView.visibility = View.VISIBLE
                        // -1 is MATCH_PARENT. The 75dp height and 6dp margins are set explicitly
                        // because a previously collapsed row would otherwise keep its 0×0 params.
                        val lp = GridLayoutManager.LayoutParams(
                            -1,
                            dpToPx(75, holder.itemView.resources)
                        )
                        val margin = dpToPx(6, holder.itemView.resources)
                        lp.setMargins(margin, margin, margin, margin)
                        holder.itemView.layoutParams = lp
                    } else {
                        // Setting both GONE and 0×0 params makes the hidden row take no space in
                        // the grid.
                        holder.itemView.visibility = View.GONE
                        holder.itemView.layoutParams = GridLayoutManager.LayoutParams(0, 0)
                    }
                }
                val (itemIdx, _) = resolvePosition(position)
                items.getOrNull(itemIdx)?.let { item ->
                    holder.bindProduct(item) { onItemClicked(item) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SectionViewHolder(
                TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> ProductListViewHolder(
                MediaGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> SectionViewHolder(
                TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    class SectionViewHolder(
        private val binding: TextOnlyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(title: String?) {
            // A null or empty title, as for section 0 or an index past sectionTitles, collapses
            // the header to 0×0.
            if (title.isNullOrEmpty()) {
                itemView.layoutParams = GridLayoutManager.LayoutParams(0, 0)
                binding.textView.visibility = View.GONE
            } else {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are set on every bind because
                // a reused header may have been collapsed before.
                itemView.layoutParams = GridLayoutManager.LayoutParams(-1, -2)
                binding.textView.visibility = View.VISIBLE
                binding.textView.text = title
            }
        }
    }
}
