/*
 * Shows product entries in at most maxItems slots, and when the list is longer, the last slot
 * becomes a synthetic folder tile holding everything from that slot onward. Products and folders
 * share one view holder type; product taps go to onProductClicked, while folder taps, including
 * the synthetic tile, go to onMoreClicked.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaGalleryBinding
import `in`.drarovia.quickinsure.custom.ProductListViewHolder
import `in`.drarovia.quickinsure.model.home.ProductListEntity
import `in`.drarovia.quickinsure.model.home.ProductListFolder
import `in`.drarovia.quickinsure.model.home.ProductListItem
import pool.StringConsumer

class ProductListAdapter(
    private val productList: List<ProductListEntity>,
    private val maxItems: Int = Int.MAX_VALUE, // Default to full list
    private val onProductClicked: StringConsumer<ProductListItem>,
    private val onMoreClicked: StringConsumer<ProductListFolder>?,
    private val onBeforeClick: Runnable? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default Int.MAX_VALUE keeps this false, so every entry gets its own slot.
     */
    private val hasMore = productList.size > maxItems

    // Folder holding the products that don't fit in the visible slots; empty when nothing overflows
    private val moreFolder: ProductListFolder by lazy {
        // Built on first bind of the tile. With 10 entries and maxItems 6, slots 0 to 4 show
        // entries 0 to 4 and the folder holds entries 5 to 9. The title depends only on whether
        // maxItems is 6.
        ProductListFolder(
            "more_products",
            if (maxItems == 6) "Commercial Products" else "More Products",
            if (hasMore) productList.subList(maxItems - 1, productList.size) else emptyList()
        )
    }

    override fun getItemCount(): Int {
        return if (maxItems < productList.size) maxItems else productList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Checked before the list lookup so the last slot shows the tile, not the entry at that
        // index.
        if (position == maxItems - 1 && hasMore) {
            // Show the "More" tile
            (holder as ProductListViewHolder).bindFolder(moreFolder) {
                    onMoreClicked?.accept(moreFolder)
                }
            return
        }

        val item = productList.getOrNull(position) ?: return

        if (item is ProductListFolder) {
            (holder as ProductListViewHolder).bindFolder(item) {
                    onMoreClicked?.accept(item)
                }
            return
        }
        if (item is ProductListItem) {
            (holder as ProductListViewHolder).bindProduct(item) {
                // Runs first and only for product taps, not for folders.
                onBeforeClick?.run()
                onProductClicked.accept(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = MediaGalleryBinding.inflate(inflater, parent, false)
        return ProductListViewHolder(binding)
    }
}
