/*
 * Pages LifeQuotationsIndexItem rows from PagingData into the same QuotationViewHolder and
 * DetailScreenBinding4 layout that LifeQuotationsAdapter uses. Unlike that adapter, it binds every
 * row as a policy, and Paging, driven by the DiffUtil callback, decides which rows change.
 */
package app.peldevik

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.DetailScreenBinding4
import app.peldevik.LifeQuotationsAdapter.QuotationViewHolder
import `in`.drarovia.quickinsure.model.life.LifeQuotationsIndexItem
import pool.StringConsumer

class LifeQuotationsListAdapter(
    private val onItemClicked: StringConsumer<LifeQuotationsIndexItem>,
    private val onPrimaryActionClicked: StringConsumer<Pair<String, LifeQuotationsIndexItem>>,
) : PagingDataAdapter<LifeQuotationsIndexItem, QuotationViewHolder>(
    object : DiffUtil.ItemCallback<LifeQuotationsIndexItem>() {
        override fun areContentsTheSame(
            oldItem: LifeQuotationsIndexItem,
            newItem: LifeQuotationsIndexItem,
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows are the same entry when insuranceId matches even if other fields changed;
         * areContentsTheSame compares whole items.
         */
        override fun areItemsTheSame(
            oldItem: LifeQuotationsIndexItem,
            newItem: LifeQuotationsIndexItem,
        ): Boolean {
            // So sánh theo insuranceId
            return oldItem.insuranceId == newItem.insuranceId
        }
    }
) {
    fun bindItem(holder: QuotationViewHolder, position: Int) {
        // getItem returns null for placeholders that have not loaded yet, and those rows stay
        // unbound. The call also tells the paging adapter which position is being read, so it can
        // fetch more pages.
        val item = getItem(position) ?: return

        // With isPolicy true the colour strip is hidden, and the only possible button is DOWNLOAD
        // POLICY, shown when policyDownloadUrl is non-blank.
        holder.bind(
            item = item,
            onItemClicked = onItemClicked,
            onPrimaryActionClicked = onPrimaryActionClicked,
            isPolicy = true,
        )
    }

    // The layout is inflated without attaching it to parent, because RecyclerView adds the row
    // view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotationViewHolder =
        QuotationViewHolder(
            DetailScreenBinding4.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ).root,
        )

    override fun onBindViewHolder(holder: QuotationViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
