/*
 * Binds a list of CallListResponse records into RecyclerView rows that reuse
 * QuotationListAdapter.QuotationViewHolder, and adds one trailing row inflated from
 * view_loading_item. Each item row shows the date and time parts of f_created_at, a capitalised
 * travel type, the cover and the customer name. A single tertiary button is set from the record:
 * download the policy when a download URL exists, otherwise complete KYC when the ckyc status is
 * present and not "verified", otherwise the button is hidden and a waiting caption is shown.
 * Downloads go to the DownloadCallback, and a row tap opens a summary or edit screen based on
 * status, passing quotationId and insuranceId.
 */
package app.travel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionPanelBinding
import app.events.DownloadCallback
import app.util.AppUtils
import app.util3.isNotNull
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationEditCreateActivityV2
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationFormSummary as TravelQuotesDetailsActivity
import `in`.drarovia.quickinsure.model.index.CallListResponse
import java.util.Locale
import support.PaymentLauncher

/**
 * optionItems is read by index while binding, so whoever owns it must keep its changes in step
 * with the adapter's notify calls. A row tap casts context to Activity without a check, so that
 * path needs an Activity context.
 */
class CallListAdapter(
    private val context: Context,
    private val optionItems: ArrayList<CallListResponse>,
    private val itemDownloadListener: DownloadCallback
) :
    RecyclerView.Adapter<QuotationListAdapter.QuotationViewHolder>() {

    companion object {
        const val SPACING = 8
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    override fun getItemCount(): Int {
        // One position past the data holds the footer, so an empty list still reports a count of
        // 1.
        return optionItems.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Positions below optionItems.size are items. With three items, positions 0 to 2 are items
        // and position 3 is the footer.
        if (optionItems.size > position) {
            return VIEW_TYPE_ITEM
        }
        return VIEW_TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: QuotationListAdapter.QuotationViewHolder, position: Int) {
        // Footer holders are built with a null binding, so this block only fills item rows.
        holder.binding?.let { bnd ->
            if (holder.viewType != VIEW_TYPE_FOOTER) {
                val item = optionItems[position]
                // Reset the recycled row first, so fields that are null on this record don't keep
                // values from an earlier one.
                bnd.dividerView.visibility = View.INVISIBLE
                bnd.titleText.text = ""
                bnd.labelFour.visibility = View.INVISIBLE
                bnd.labelTwo.text = ""

                item.f_created_at?.let {
                    // With limit 2, "A B C" splits into "A" and "B C". A value with no space gives
                    // a single part, so parts[1] throws and the catch hides labelFour.
                    val parts = it.split(" ", limit = 2)
                    bnd.titleText.text = parts[0]
                    try {
                        bnd.labelFour.text = parts[1]
                        bnd.labelFour.visibility = View.VISIBLE
                    } catch (_: Exception) {
                        bnd.labelFour.visibility = View.INVISIBLE
                    }
                }


                // Underscores become spaces and only the first character is uppercased, so
                // "round_trip" becomes "Round trip". An empty string is kept as it is.
                item.travel_type?.replace("_", " ")?.let { type ->
                    val formattedType = if (type.isNotEmpty()) {
                        type[0].toString().uppercase() + type.substring(1)
                    } else {
                        type
                    }
                    bnd.labelTwo.text = formattedType
                }

                bnd.labelThree.text = "Sum insured: $ ${item.cover}"

                bnd.labelOne.maxLines = 2
                bnd.labelOne.text = item.customer_name

                // A null result here means neither the download nor the KYC case applies, and that
                // decides whether the waiting caption replaces the button. The conditions match
                // the when block below, which configures the button itself.
                val actionButtonState: Pair<Int, Runnable>? = when {
                    !item.policy_download_url.isNullOrBlank() -> {
                        R.string.download_policy to Runnable {
                            itemDownloadListener.onDownload(
                                item.policy_download_url,
                                item.call_id,
                                item.customer_name
                            )
                        }
                    }

                    // A null ckycStatus never asks for KYC. Any other value except "verified", in
                    // any letter case, does.
                    isNotNull(item.ckycStatus) && !item.ckycStatus.equals(
                        "verified",
                        ignoreCase = true
                    ) -> {
                        R.string.complete_kyc to Runnable {
                            val intent = PaymentLauncher.createKycIntent(
                                context,
                                item.insurance_id,
                                "TravelInsurance"
                            )
                            if (intent != null) {
                                context.startActivity(intent)
                                (context as? Activity)?.closeActivity()
                            }
                        }
                    }

                    else -> null
                }

                if (actionButtonState == null) {
                    bnd.tertiaryButton.visibility = View.GONE
                    bnd.iconImage.visibility = View.VISIBLE
                    bnd.captionText.visibility = View.VISIBLE
                    bnd.captionText.text = "Payment is successful, please wait for policy copy."
                } else {
                    bnd.iconImage.visibility = View.GONE
                    bnd.captionText.visibility = View.GONE
                }

                when {
                    // Same precedence as above: a policy URL wins over a pending KYC.
                    !item.policy_download_url.isNullOrBlank() -> {
                        bnd.tertiaryButton.setText(R.string.download_policy)
                        bnd.tertiaryButton.visibility = View.VISIBLE
                        bnd.tertiaryButton.setOnClickListener {
                            itemDownloadListener.onDownload(
                                item.policy_download_url, item.call_id, item.customer_name
                            )
                        }
                    }

                    isNotNull(item.ckycStatus) && !item.ckycStatus.equals(
                        "verified",
                        ignoreCase = true
                    ) -> {
                        bnd.tertiaryButton.setText(R.string.complete_kyc)
                        bnd.tertiaryButton.visibility = View.VISIBLE
                        bnd.tertiaryButton.setOnClickListener {
                            val intent = PaymentLauncher.createKycIntent(
                                context,
                                item.insurance_id,
                                "TravelInsurance"
                            )
                            // createKycIntent may return null, and in that case the tap does
                            // nothing.
                            if (intent != null) {
                                context.startActivity(intent)
                                (context as? Activity)?.closeActivity()
                            }
                        }
                    }

                    else -> {
                        // Clearing the listener stops a recycled row from keeping an earlier
                        // record's action.
                        bnd.tertiaryButton.visibility = View.GONE
                        bnd.tertiaryButton.setOnClickListener(null)
                    }
                }

                bnd.root.setOnClickListener {
                    val bundle = Bundle().apply {
                        putString("quotationId", item.quotation_id)
                        putString("insuranceId", item.insurance_id)
                    }

                    // Lowercasing with Locale.ROOT makes the match independent of the device
                    // locale. A null status, or any status other than the four listed, leaves the
                    // tap doing nothing.
                    when (item.status?.lowercase(Locale.ROOT)) {
                        "success", "failed", "lead" -> {
                            // Success, failed and lead records open the summary screen outside the
                            // quotation flow, marked as a successful payment.
                            bundle.putBoolean("isQuotationFlow", false)
                            bundle.putBoolean("isSuccessPayment", true)

                            Intent(context, TravelQuotesDetailsActivity::class.java).apply {
                                putExtras(bundle)
                            }.also {
                                context.startActivity(it)
                                (context as Activity).closeActivity()
                            }
                        }

                        "pending" -> {
                            // Pending records reopen the create and edit screen, flagged as coming
                            // from a pending quotation.
                            bundle.putBoolean("fromPending", true)

                            Intent(context, TravelQuotationEditCreateActivityV2::class.java).apply {
                                putExtras(bundle)
                            }.also {
                                context.startActivity(it)
                                (context as Activity).closeActivity()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): QuotationListAdapter.QuotationViewHolder {
        // Only item rows get an ActionPanelBinding. The footer gets the loading layout and a null
        // binding, which is what the binding check in onBindViewHolder relies on.
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = ActionPanelBinding.inflate(LayoutInflater.from(context), parent, false)
            QuotationListAdapter.QuotationViewHolder(binding, null, viewType)
        } else {
            QuotationListAdapter.QuotationViewHolder(
                null,
                LayoutInflater.from(context).inflate(R.layout.view_loading_item, parent, false),
                viewType
            )
        }
    }

   /**
    * Delegates to AppUtils.applyOpenTransition for the activity that has just started the new
    * screen.
    */
   private fun Activity.closeActivity() = AppUtils.applyOpenTransition(this)
}
