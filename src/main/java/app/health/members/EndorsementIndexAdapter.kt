/*
 * Renders health endorsement summaries as cards, with list updates diffed by BaseListAdapter
 * through DIFF. Each card shows a reference number, customer, product and plan, and a colored
 * one-letter state badge that opens a tooltip. It also shows the creation date and time, and
 * either a note, a document button or neither. All binding lives in the nested
 * EndorsementViewHolder, which EndorsementListAdapter also reuses. Card taps go to onItemSelected
 * and document button taps to onDetailsClick on the optional listener.
 */
package app.health.members

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding4
import app.util.InsuranceStatusUtils
import base.BaseListAdapter
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexData

class EndorsementIndexAdapter(private var listener: OnEndorsementActionListener?) :
    BaseListAdapter<HealthEndorsementIndexData>(DIFF) {

    /**
     * onItemSelected fires for a tap anywhere on the card, onDetailsClick only for the document
     * button.
     */
    interface OnEndorsementActionListener {
        fun onItemSelected(item: HealthEndorsementIndexData)
        fun onDetailsClick(item: HealthEndorsementIndexData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDetailBinding4.inflate(inflater, parent, false)
        return EndorsementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EndorsementViewHolder) {
            // Holders of any other type are left as they are, and nothing is bound when getItem
            // gives null.
            getItem(position)?.let { holder.bind(it, listener) }
        }
    }

    class EndorsementViewHolder(private val binding: ItemDetailBinding4) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets text, visibility and click listeners on each call, so a recycled holder is reset to
         * the new item.
         */
        fun bind(
            item: HealthEndorsementIndexData,
            listener: OnEndorsementActionListener?
        ) {

            // Content mapping based on the HealthEndorsementIndexData model
            binding.textThree.text = "# ${item.ref_number}"
            binding.textOne.text = item.customer_name

            // Logic: Type + Plan Name (e.g. "Pa - Personal Accident")
            val productTypeLabel =
                (item.product_type ?: "pa").replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it }
            // When product_type is null the label starts with "Pa". Product "health" with plan
            // "Gold" reads "Health - Gold".
            binding.textTwo.text = "$productTypeLabel - ${item.plan_name}"

            // State text
            val rawState = item.state
            // Only the first character is uppercased, so "endorsed" shows "Endorsed"; a null state
            // leaves the view empty.
            binding.textFive.text = rawState?.replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it }

            // Status Badge Logic (Mapping state to 'Letter' and dynamic color)
            val drawable = DrawableCompat.wrap(binding.textFour.background).mutate()
            // Lowercased so the match ignores case, and a null or unlisted state tints the badge
            // white. The background was wrapped and mutated above, so tinting this row does not
            // change a drawable shared with other views.
            val repository = item.state?.lowercase()

            val statusColorRes = when (repository) {
                    "rejected" -> R.color.vendorRejected

                    "accepted" -> R.color.vendorSuccess

                    "cancelled" -> R.color.vendorCancelled

                    "endorsed" -> R.color.vendorEndorsed

                    else -> R.color.white
                }



            // Exceptions inside are discarded, so a failure here leaves the badge as it was and
            // the rest of bind still runs.
            runCatching {
                val color = ResourcesCompat.getColor(binding.root.resources, statusColorRes, null)
                drawable.setTint(color)
                binding.textFour.background = drawable
                // Shows the state's first character in uppercase, for example "A" for "accepted";
                // a null state gives an empty badge.
                val statusLabel = item.state?.get(0)?.uppercase() ?: ""
                binding.textFour.text = statusLabel
            }



            // The badge handles its own tap, so tapping it shows the tooltip rather than selecting
            // the card.
            binding.textFour.setOnClickListener { view -> showStatusTooltip(item, view) }

            // Date & Time mapping
            item.f_created_at?.let { timestamp ->
                val parts = timestamp.split(" ", limit = 2)
                // The text before the first space is the date. With limit 2, everything after that
                // space, further spaces included, becomes the time.
                binding.titleText.text = parts[0]
                // A timestamp with no space splits into one part, so parts[1] throws. The time
                // view then turns INVISIBLE, which keeps its space in the layout.
                try {
                    binding.textSix.text = parts[1]
                    binding.textSix.visibility = View.VISIBLE
                } catch (e: Exception) {
                    binding.textSix.visibility = View.INVISIBLE
                }
            } ?: run {
                // A null timestamp blanks both views.
                binding.titleText.text = ""
                binding.textSix.text = ""
                binding.textSix.visibility = View.INVISIBLE
            }

            // Action Button Logic
            when {
                // A required document on any entry not rejected (compared ignoring case) shows the
                // subtitle note instead of the button. document_required must be exactly true, so
                // null counts as false.
                !"rejected".equals(item.state, ignoreCase = true) && item.document_required == true -> {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.actionButton.visibility = View.GONE
                }

                else -> {
                    // TextUtils.isEmpty treats null and "" alike, so only a non-empty URL shows
                    // the button.
                    if (!TextUtils.isEmpty(item.endorsement_document_url)) {
                        // Show document button
                        binding.subtitleText.visibility = View.GONE
                        binding.actionButton.visibility = View.VISIBLE
                        binding.actionButton.setOnClickListener { view ->
                            notifyDetailsClick(
                                listener,
                                item,
                                view
                            )
                        }
                    } else {
                        // Hide everything
                        binding.actionButton.visibility = View.GONE
                        binding.subtitleText.visibility = View.GONE
                    }
                }
            }

            // A tap anywhere on the row opens details. The action button handles its own tap, for
            // the document.
            binding.root.setOnClickListener { view -> notifyItemClick(listener, item, view) }
        }

        /**
         * The message comes from InsuranceStatusUtils.caseStatusMessage for the raw state. The
         * banner sits to the right of the badge and hides itself after 1000 ms.
         */
        private fun showStatusTooltip(item: HealthEndorsementIndexData, view: View) {
            MessageBannerBuilder.attach(view)
                .setAutoHide(true, 1000L)
                .setPosition(MessageBannerBuilder.TooltipPosition.RIGHT)
                .setMessage(InsuranceStatusUtils.caseStatusMessage(item.state))
                .show()
        }

        private fun notifyItemClick(
            listener: OnEndorsementActionListener?,
            item: HealthEndorsementIndexData,
            view: View
        ) {
            // Does nothing without a listener; only the item is passed on, not the view.
            listener?.onItemSelected(item)
        }

        private fun notifyDetailsClick(
            listener: OnEndorsementActionListener?,
            item: HealthEndorsementIndexData,
            view: View
        ) {
            // Does nothing without a listener; only the item is passed on, not the view.
            listener?.onDetailsClick(item)
        }
    }

    companion object {
        const val MAX_ITEMS = 8
        /**
         * areItemsTheSame matches rows by id, and areContentsTheSame compares whole items with equals.
         */
        private val DIFF = object : DiffUtil.ItemCallback<HealthEndorsementIndexData>() {
            override fun areContentsTheSame(
                oldItem: HealthEndorsementIndexData,
                newItem: HealthEndorsementIndexData
            ): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(
                oldItem: HealthEndorsementIndexData,
                newItem: HealthEndorsementIndexData
            ): Boolean =
                oldItem.id == newItem.id
        }
    }
}
