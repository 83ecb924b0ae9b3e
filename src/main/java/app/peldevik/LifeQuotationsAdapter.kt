/*
 * Shows life insurance quotation rows in a RecyclerView from an in-memory list. setItems diffs the
 * old list against the new one with QuotationDiffCallback before swapping it in. Each
 * QuotationViewHolder fills the inflated DetailScreenBinding4 views from one item, choosing the
 * amount line, colour strip, action button label and status text from productType, status and
 * campaign. Row taps go to onItemClicked, and button taps go to onPrimaryActionClicked together
 * with the label. LifeQuotationsListAdapter reuses the same holder with isPolicy set.
 */
package app.peldevik

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailScreenBinding4
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.model.life.LifeQuotationsIndexItem
import pool.StringConsumer

class LifeQuotationsAdapter(
    private val onItemClicked: StringConsumer<LifeQuotationsIndexItem>,
    private val onPrimaryActionClicked: StringConsumer<Pair<String, LifeQuotationsIndexItem>>,
) : RecyclerView.Adapter<LifeQuotationsAdapter.QuotationViewHolder>() {

    /**
     * Replaced only in setItems, so each diff compares against the list the adapter last
     * dispatched.
     */
    private var items: List<LifeQuotationsIndexItem> = emptyList()

    fun setItems(newItems: List<LifeQuotationsIndexItem>) {
        // Khởi tạo DiffUtil
        val diffCallback = QuotationDiffCallback(items, newItems)
        // The diff must be computed before items is reassigned, because the callback reads the old
        // list; dispatching afterwards lets RecyclerView animate inserts, removals and moves
        // instead of rebinding everything.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Cập nhật dữ liệu
        items = newItems
        // Thông báo các thay đổi cho adapter
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotationViewHolder {
        val binding = DetailScreenBinding4.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return QuotationViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: QuotationViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: QuotationViewHolder, position: Int) {
        // A position outside the list leaves the holder showing its previous content instead of
        // throwing.
        items.getOrNull(position)?.let { item ->
            holder.bind(item, onItemClicked, onPrimaryActionClicked)
        }
    }

    class QuotationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            item: LifeQuotationsIndexItem,
            onItemClicked: StringConsumer<LifeQuotationsIndexItem>,
            onPrimaryActionClicked: StringConsumer<Pair<String, LifeQuotationsIndexItem>>,
            isPolicy: Boolean = false,
        ) {
            // The binding is rebuilt from itemView on every bind; if that fails the row is left as
            // it was.
            val binding = runCatching { DetailScreenBinding4.bind(itemView) }.getOrNull() ?: return
            binding.root.setOnClickListener { onItemClicked.accept(item) }

            // sixthTextView is hidden on every bind and never shown here.
            binding.sixthTextView.visibility = View.GONE

            // Term products show the sum assured, others the premium; e.g. a non-term item with
            // premiumAmount 1200 and premiumFrequency "monthly" reads the amount prefix,
            // formatIndianNumber(1200) and " MONTHLY". A null amount is shown as 0, and a blank
            // frequency adds nothing.
            if ("term".equals(item.productType, ignoreCase = true)) {
                binding.firstTextView.text =
                    binding.root.context.getString(R.string.amount_prefix) + formatIndianNumber(
                        item.sumAssured ?: 0
                    )
            } else {
                binding.firstTextView.text =
                    binding.root.context.getString(R.string.amount_prefix) + formatIndianNumber(
                        item.premiumAmount ?: 0
                    ) + (item.premiumFrequency?.takeIf { !it.isBlank() }?.let {
                        " ${it.uppercase()}"
                    }
                        ?: "")
            }
            binding.secondTextView.text = item.productType

            // Rows are recycled, so visibility is set in both branches to clear state left by an
            // earlier item.
            if (item.customerName.isNullOrBlank().not()) {
                binding.thirdTextView.visibility = View.VISIBLE
                binding.thirdTextView.text = item.customerName
            } else {
                binding.thirdTextView.visibility = View.GONE
            }

            // fCreatedAt is split on spaces: a value "A B" puts A in fourthTextView and B in
            // fifthTextView. With no space the fifth view is empty, and any parts after the second
            // are dropped.
            item.fCreatedAt.orEmpty().let { fullDateTime ->
                fullDateTime.split(" ").let { parts ->
                    binding.fourthTextView.text = parts.firstOrNull().orEmpty()
                    binding.fifthTextView.text = parts.getOrNull(1).orEmpty()
                }
            }


            // Policy rows hide the colour strip. Otherwise its background follows status: apricot
            // for lead, red for failed, and royal blue for anything else, including null.
            if (isPolicy) {
                binding.dividerView.visibility = View.GONE
            } else {
                binding.dividerView.visibility = View.VISIBLE
                when (item.status) {
                    "lead" -> binding.dividerView.setBackgroundResource(R.drawable.view_bg_apricot_rounded)
                    "failed" -> binding.dividerView.setBackgroundResource(R.drawable.view_bg_red_rounded)
                    else -> binding.dividerView.setBackgroundResource(R.drawable.view_bg_royal_blue_rounded)
                }
            }

            // isPolicy is checked before status. A lead with isOffline true, a non-blank
            // paymentUrl and campaign quotation_generated gets PAY NOW, because paymentUrl is
            // checked first. A lead whose isOffline is null or false gets REDIRECT. Failed and
            // unknown statuses get no button.
            val actionLabel = when {
                isPolicy -> {
                    if (item.policyDownloadUrl.isNullOrBlank().not()) "DOWNLOAD POLICY" else null
                }

                item.status == "lead" -> {
                    if (item.isOffline != true) {
                        "REDIRECT"
                    } else {
                        if (item.paymentUrl.isNullOrBlank().not()) {
                            "PAY NOW"
                        } else if (item.campaign == "quotation_generated") {
                            "VIEW QUOTE"
                        } else {
                            null
                        }
                    }
                }

                item.status == "pending" -> {
                    if (item.campaign == "quotation_generated") {
                        "VIEW QUOTE"
                    } else {
                        null
                    }
                }

                item.status == "failed" -> null
                else -> null
            }


            // campaign chooses the status text and clears stale click listeners on recycled rows;
            // only "payment link sent" gives seventhTextView a tap that shows an auto-dismissing
            // tooltip above it.
            var statusText: String? = null
            when (item.campaign) {
                "payment_requested" -> {
                    binding.seventhTextView.setOnClickListener(null)
                    statusText = "Payment requested"
                }

                "payment link sent" -> {
                    binding.seventhTextView.setOnClickListener { view: View ->
                        MessageBannerBuilder.from(view)
                            .autoDismiss(true, 1000)
                            .position(MessageBannerBuilder.TooltipPosition.TOP)
                            .message("Payment link sent to customer")
                            .show()
                    }
                    statusText = "Payment link sent"
                }

                "quotation_requested" -> {
                    // The row tap set earlier in this method is removed too, so
                    // quotation_requested rows never reach onItemClicked.
                    binding.root.setOnClickListener(null)
                    binding.seventhTextView.setOnClickListener(null)
                    statusText = "Quotation requested"

                }

                else -> {
                    binding.seventhTextView.setOnClickListener(null)
                }

            }
            // The listener captures this bind's label and item, so a recycled row always reports
            // the item it currently shows.
            if (actionLabel.isNullOrBlank().not()) {
                binding.thirdActionButton.visibility = View.VISIBLE
                binding.thirdActionButton.text = actionLabel
                binding.thirdActionButton.setOnClickListener {
                    onPrimaryActionClicked.accept(actionLabel to item)
                }
            } else {
                binding.thirdActionButton.visibility = View.GONE
            }
            // Status text shows only when there is no action button and statusText is set. A
            // pending item with campaign payment_requested has no button, so it shows "Payment
            // requested". An offline lead with a paymentUrl hides that text behind PAY NOW.
            if (!actionLabel.isNullOrBlank() || statusText.isNullOrBlank()) {
                binding.seventhTextView.visibility = View.GONE
            } else {
                binding.seventhTextView.visibility = View.VISIBLE
                binding.seventhTextView.text = statusText
            }
        }

    }

    /**
     * Used by setItems: rows match when nonNullId is equal and are unchanged when the items are
     * equal, so an edited item with the same id is updated in place rather than removed and
     * reinserted.
     */
    class QuotationDiffCallback(
        private val oldList: List<LifeQuotationsIndexItem>,
        private val newList: List<LifeQuotationsIndexItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        // Cách để biết 2 item có phải là MỘT hay không
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].nonNullId() == newList[newItemPosition].nonNullId()

        // Cách để biết 2 item có NỘI DUNG như nhau không
        // Hàm này chỉ được gọi nếu areItemsTheSame trả về true
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
