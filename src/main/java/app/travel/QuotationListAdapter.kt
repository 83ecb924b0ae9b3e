/*
 * Lists travel quotation records and appends one footer row after them. getItemViewType marks the
 * position just past the list as the footer, and bindItem skips it. Each item row sets its divider
 * from the status code, and tapping the divider shows a short banner explaining that status. Three
 * buttons appear by record status: lead with an insurance id for pay or KYC, failed for delete,
 * and pending with a quotation id for the alert callback. Tapping a row opens the details screen
 * when an insurance id is present and the edit screen otherwise; both require the context to be an
 * Activity.
 */
package app.travel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.todo.ui.ActionCallback
import app.todo.ui.OnAlertClickListener
import app.util3.booleanToVisibility
import app.util.AppUtils
import app.util.InsuranceStatusUtils
import app.binding.ActionPanelBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationEditCreateActivityV2
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationFormSummary as TravelQuotesDetailsActivity
import `in`.drarovia.quickinsure.model.index.CallListResponse
import java.util.Locale

class QuotationListAdapter(
    private val context: Context, val resultList: ArrayList<CallListResponse>,
    private val onAlertClicked: OnAlertClickListener,
    private val onQuotationItemDeleteClicked: ActionCallback,
    private val payNowClicked: (String) -> Unit
) : RecyclerView.Adapter<QuotationListAdapter.QuotationViewHolder>() {
    companion object {
        /**
         * Item rows use 0 and the footer uses 1.
         */
        private val TYPE_ITEM: Int = 0x00;
        private val TYPE_FOOTER: Int = TYPE_ITEM.inc();
    }

    // Item rows carry a binding, the footer row only a plain view
    class QuotationViewHolder(
        val binding: ActionPanelBinding?,
        view: View?,
        val viewType: Int
    ) :
        RecyclerView.ViewHolder(binding?.root ?: view!!)

    /**
     * Any view type other than TYPE_ITEM gets the plain "show more" footer layout and no binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotationViewHolder {
        return if (viewType == TYPE_ITEM) {
            val view = ActionPanelBinding.inflate(LayoutInflater.from(context), parent, false)
            QuotationViewHolder(view, null, viewType)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_row_show_more, parent, false)

            QuotationViewHolder(null, view, viewType)
        }
    }

    override fun onBindViewHolder(holder: QuotationViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: QuotationViewHolder, position: Int) {
        val binding = holder.binding
        // Footer rows carry no binding, so they are left untouched here.
        if (holder.itemViewType != TYPE_FOOTER && binding != null) {
            // Safe to index because getItemViewType gives TYPE_ITEM only for positions below
            // resultList.size.
            val detail = resultList[position]
            if (detail.destination != null) {
                // ["A", "B"] gives "A , B", and ["A"] gives "A".
                val dest = AppUtils.joinWithComma(detail.destination)
                binding.labelOne.text = dest
            }
            if (detail.f_created_at != null) {
                // Creation timestamp is "date time"; the time part may be missing
                val obj = detail.f_created_at.split(" ", limit = 2)

                // split with limit 2 keeps everything after the first space together, so "a b c"
                // gives "a" here and "b c" as the time.
                binding.titleText.text = obj[0]

                try {
                    // With no space in the value, obj has one element, and the index error is
                    // caught to hide the time label.
                    binding.labelFour.text = obj[1]
                    binding.labelFour.visibility = View.VISIBLE
                } catch (e: Exception) {
                    binding.labelFour.visibility = View.INVISIBLE
                }
            } else {
                binding.titleText.text = ""
                binding.labelFour.visibility = View.INVISIBLE
            }

            // Uppercasing with Locale.ROOT lets "l" and "L" both match; any other code keeps the
            // default divider.
            val status: String = detail.h_status.uppercase(Locale.ROOT)
            var icon = R.drawable.divider_default;

            when (status) {
                "L" -> icon =
                    R.drawable.divider_ready
                "P" -> icon =
                    R.drawable.divider_qg
            }

            binding.dividerView.setOnClickListener { view -> onStatusClick(detail, binding, view) }
            binding.dividerView.background = ResourcesCompat.getDrawable(
                context.resources,
                icon,
                null
            )
            // When a customer name exists, it goes on the first line and the insurance type on the
            // second.
            binding.labelThree.text = if (detail.customer_name != null) {
                detail.customer_name.plus("\n").plus(detail.insurance_type)
            } else {
                detail.insurance_type
            }

            binding.labelTwo.text = "Sum Insured: $ ".plus(detail.sum_insured)

            binding.tertiaryButton.setOnClickListener { view -> onInsuranceClick(detail, view) }
            // Pay is offered only for lead records that already have an insurance id.
            binding.tertiaryButton.visibility =
                booleanToVisibility("lead".equals(detail.status, ignoreCase = true) && (detail.insurance_id != null))

            // Both labels trigger the same payNowClicked callback; only the text changes.
            binding.tertiaryButton.text =
                if (detail.shouldShowCompleteKyc()) "Complete KYC" else "PAY NOW"

            // Passes the position this row was bound at, not the record, to the delete callback.
            binding.secondaryButton.setOnClickListener { view ->
                onDeleteClick(
                    position,
                    view
                )
            }
            binding.secondaryButton.visibility =
                booleanToVisibility("failed".equals(detail.status, ignoreCase = true))


            binding.primaryButton.setOnClickListener { view -> onAlertClick(detail, view) }
            // The alert button needs both a pending status and a quotation id to show.
            binding.primaryButton.visibility =
                booleanToVisibility("pending".equals(detail.status, ignoreCase = true) && (detail.quotation_id != null))

            binding.root.setOnClickListener { view -> onItemClick(detail, view) }
        }
    }

    override fun getItemCount(): Int {
        // One more than the list size for the footer, so an empty list still shows a single footer
        // row.
        return resultList.size.inc()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < resultList.size) {
            TYPE_ITEM
        } else {
            TYPE_FOOTER
        }
    }

    private fun onStatusClick(
        detail: CallListResponse,
        binding: ActionPanelBinding,
        view: View
    ) {
        val insuranceStatus = detail.h_status
        if (insuranceStatus == null) {
            return
        }
        // The banner is anchored to the divider, sits to its right and hides itself after 1000 ms.
        val message = InsuranceStatusUtils.policyStatusMessage(insuranceStatus)
        MessageBannerBuilder.forView(binding.dividerView)
            .autoHide(true, 1000L)
            .position(MessageBannerBuilder.TooltipPosition.RIGHT)
            .text(message)
            .show()
    }

    private fun onInsuranceClick(detail: CallListResponse, view: View) {
        // A null insurance id does nothing, even though the button's visibility already requires
        // one.
        if (detail.insurance_id != null) {
            payNowClicked.invoke(detail.insurance_id)
        }
    }

    private fun onDeleteClick(position: Int, view: View) {
        onQuotationItemDeleteClicked.onIndexSelected(position)
    }

    private fun onAlertClick(detail: CallListResponse, view: View) {
        // Either value may be null here; the callback receives them as they are.
        onAlertClicked.onPairAction(detail.quotation_id, detail.customer_name)
    }

    private fun onItemClick(detail: CallListResponse, view: View) {
        val bundle = Bundle()
        bundle.putString("quotationId", detail.quotation_id)
        bundle.putString("insuranceId", detail.insurance_id)
        // The lowercased status is passed on as call_type, for example "lead" for a "LEAD" record.
        bundle.putString("call_type", detail.status.lowercase(Locale.ROOT))

        // A blank insurance id counts as missing and sends the user to the edit screen instead.
        if (detail.insurance_id != null && !detail.insurance_id.isBlank()) {
            openQuotationDetails(bundle)
        } else {
            openQuotationEdit(bundle)
        }
    }

    private fun openQuotationDetails(bundle: Bundle) {
        // Marks the details screen as opened from this list rather than from the quotation flow.
        bundle.putBoolean("isQuotationFlow", false)
        val intent = Intent(context, TravelQuotesDetailsActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
        // The cast throws if the adapter was built with a non-Activity context, and by then the
        // screen has already been started.
        applyTransition(context as Activity)
    }

    private fun openQuotationEdit(bundle: Bundle) {
        // Tells the edit screen it was opened for a record that has no insurance yet.
        bundle.putBoolean("fromPending", true)
        val intent = Intent(context, TravelQuotationEditCreateActivityV2::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
        applyTransition(context as Activity)
    }

    private fun applyTransition(activity: Activity) {
        // Slides the new screen in from the right and the list out to the left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
