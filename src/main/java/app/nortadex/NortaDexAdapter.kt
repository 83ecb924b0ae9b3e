/*
 * Shows paged lead records as cards, with a diff callback that matches rows by id and rebinds a
 * row whenever the item's equals reports a change. onCreateViewHolder inflates the card layout,
 * and onBindViewHolder rebinds it from scratch on every call. It picks the divider drawable from
 * the state, colours the expiry and schedule lines red once their date is not after the current
 * moment, and decides whether the card or its action button opens the item. The delete button goes
 * to the listener's onDeleteClicked and every other tap to onItemClicked; with a null listener,
 * taps do nothing.
 */
package app.nortadex

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util3.convertDateFormat
import app.util3.formatDate
import app.util3.parseDate
import app.binding.CardItemBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.nortadex.NortaDexIndexItem
import java.util.GregorianCalendar

class NortaDexAdapter(private val listener: ItemActionListener?) :
    PagingDataAdapter<NortaDexIndexItem, NortaDexAdapter.PellaRelViewHolder>(object :
        DiffUtil.ItemCallback<NortaDexIndexItem>() {
        /**
         * Rows are matched by id alone, so an item whose fields changed but whose id did not is
         * updated in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(first: NortaDexIndexItem, second: NortaDexIndexItem): Boolean {
            return sameId(first, second);
        }

        /**
         * Relies on the item's equals, so any difference it reports causes that row to be rebound.
         */
        override fun areContentsTheSame(first: NortaDexIndexItem, second: NortaDexIndexItem): Boolean {
            return sameObject(first, second);
        }

        private fun sameObject(first: NortaDexIndexItem, second: NortaDexIndexItem): Boolean {
            return first == second
        }

        private fun sameId(first: NortaDexIndexItem, second: NortaDexIndexItem): Boolean {
            return first.id == second.id
        }
    }) {

    // Caches no views; onBindViewHolder calls CardItemBinding.bind on the item view every time it
    // binds.
    class PellaRelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PellaRelViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.card_item,
            parent, false
        )

        return PellaRelViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PellaRelViewHolder, position: Int) {
        // A missing or unreachable item leaves an invisible placeholder row
        val item = try {
            getItem(position)
        }catch (throwable: Throwable) {
            null
        }

        // A null item is what a paging placeholder returns for a position not yet loaded.
        if(item == null) {
            holder.itemView.visibility = View.INVISIBLE

            return;
        }
        // Visibility has to be reset here because a recycled holder may last have been hidden as a
        // placeholder.
        holder.itemView.visibility = View.VISIBLE
        // Any exception while binding is only printed, leaving the row with whatever text and
        // listeners the recycled views held before.
        try {
            val binding = CardItemBinding.bind(holder.itemView)

            binding.subtitleText.text = item.name;

            // The call menu is shown only when there is a non-blank mobile number, yet its tap
            // still goes to onItemClicked.
            if(!item.mobile.isNullOrBlank()) {
                binding.menuButton.visibility = View.VISIBLE
                binding.menuButton.setOnClickListener { view -> onCallClicked(item, view)}
            }else {
                binding.menuButton.visibility = View.GONE
            }

            // Missing parts become empty strings, so a make of "X" with no model or subModel shows
            // "X" followed by two spaces.
            binding.statusText.text = "${item.make ?: ""} ${item.model ?: ""} ${item.subModel ?: ""}"

            // A null or unrecognised state falls through the when below and keeps this fresh
            // divider.
            var icon = R.drawable.divider_fresh

            when (item.state) {
                "fresh" -> {
                    icon = R.drawable.divider_fresh
                }
                "qg" -> {
                    icon = R.drawable.divider_qg
                }
                "ready" -> {
                    icon = R.drawable.divider_ready
                }
                "secured" -> {
                    icon = R.drawable.divider_secured
                }
            }

            // Secured leads with a downloadable policy show the action button instead of the card click
            var showAction = false
            // Only a "secured" lead with a non-blank download URL switches the card into
            // action-button mode.
            if (item.state == "secured") {
                val url = item.policyDownloadUrl
                if(url != null && !url.isNullOrBlank()) {
                    showAction = true
                }
            }

            val expiryDate = item.expiry
            if(expiryDate != null && expiryDate.isNotBlank()) {
                val result = parseDate(expiryDate, "yyyy-MM-dd")
                val prefix: String

                // An expiry at or before the current moment reads as expired in red; a date that
                // fails to parse gives null and takes the "Expires on" branch.
                if(result != null && !result.after(GregorianCalendar())){
                    prefix = "Expired on"
                    binding.titleText.setTextColor(ResourcesCompat.getColor(binding.root.resources, R.color.colorRedDark, null))

                }else {
                    prefix = "Expires on"
                    binding.titleText.setTextColor(ResourcesCompat.getColor(binding.root.resources, R.color.foreground, null))
                }
                binding.titleText.visibility = View.VISIBLE
                // Reformats the stored yyyy-MM-dd value into the dd-MMM-yyyy pattern for display.
                binding.titleText.text = "$prefix ${convertDateFormat(expiryDate, "yyyy-MM-dd", "dd-MMM-yyyy")}"
            }else {
               binding.titleText.visibility = View.GONE
            }

            binding.dateText.text = item.registrationNo

            // The schedule line appears if any one of the three fields is present; otherwise it is
            // hidden entirely.
            if(!item.scheduledAt.isNullOrBlank() || !item.latestRemark.isNullOrBlank() || !item.latestStatus.isNullOrBlank()) {
                binding.priceText.apply {
                    visibility = View.VISIBLE
                    val builder = StringBuilder();
                    if (!item.scheduledAt.isNullOrBlank()) {
                        // The schedule is parsed with milliseconds, and a time at or before now
                        // turns the line red, later ones the primary colour.
                        val result = parseDate(item.scheduledAt, "yyyy-MM-dd'T'HH:mm:ss.SSS")
                        if (result != null && !result.after(GregorianCalendar())) {
                            setTextColor(ResourcesCompat.getColor(binding.root.resources, R.color.colorRedDark, null))

                        } else {
                            setTextColor(ResourcesCompat.getColor(binding.root.resources, R.color.colorPrimary, null))
                        }
                        builder.append("Scheduled At: ${result?.let { formatDate(it, "dd-MMM-yyyy hh:mm a") }}")
                    }

                    if (!item.latestStatus.isNullOrBlank()) {
                        // Status follows after a space and the remark in parentheses, so status
                        // "S" and remark "R" with no schedule give " S (R)".
                        builder.append(" ${item.latestStatus}")
                    }
                    if (!item.latestRemark.isNullOrBlank()) {
                        builder.append(" (${item.latestRemark})")
                    }
                    text = builder;
                }

            }else {
                binding.priceText.visibility = View.GONE
            }



            // In action mode the card body is not tappable and the close button is hidden;
            // otherwise the whole card opens the item.
            if(showAction) {
                // Clearing the listener matters because a recycled card may still hold the details
                // click from an earlier bind.
                binding.root.setOnClickListener(null)
                binding.closeButton.visibility = View.GONE

                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.setOnClickListener {view -> onCardClicked(item, view) }
            }else {

                binding.closeButton.visibility = View.VISIBLE
                binding.actionButton.visibility = View.GONE

                binding.root.setOnClickListener {view -> onDetailsClicked(item, view) }
            }

            // The registration number is hidden only for leads still in the "fresh" state.
            if(item.state != "fresh") {
                binding.dateText.visibility = View.VISIBLE
            }else {
                binding.dateText.visibility = View.GONE
            }

            binding.divider.setBackgroundResource(icon)

            // Set in both modes, but in action mode the close button is gone, so delete cannot be
            // reached.
            binding.closeButton.setOnClickListener { view -> onDeleteClick(item, view)  }

        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    // This handler, onCardClicked and onCallClicked all forward to onItemClicked, so the listener
    // cannot tell which control was tapped; the view argument is unused.
    private fun onDetailsClicked(item: NortaDexIndexItem, view: View) {
        this.listener?.onItemClicked(item)
    }

    private fun onCardClicked(item: NortaDexIndexItem, view: View) {
        this.listener?.onItemClicked(item)
    }

    private fun onCallClicked(item: NortaDexIndexItem, view: View) {
        this.listener?.onItemClicked(item)
    }

    private fun onDeleteClick(item: NortaDexIndexItem, view: View) {
        this.listener?.onDeleteClicked(item)
    }

    // Implemented by the host to react to card taps and delete requests.
    interface ItemActionListener {
        fun onItemClicked(item: NortaDexIndexItem)
        fun onDeleteClicked(item: NortaDexIndexItem)
    }
}
