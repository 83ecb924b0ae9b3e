/*
 * Binds a list of CallListResponse records into rows of an insurance call list and routes each
 * row's taps to callbacks or to detail screens. setResultList replaces the backing list and
 * redraws every row, and onBindViewHolder hands each row to bindCallItem. bindCallItem builds the
 * title, the sum text, the status icon and the date split, then decides which of the delete,
 * primary, status-label, menu and first buttons appear. Click handlers capture the row's record
 * when it is bound, so a tap acts on that record without reading the list again. Navigation opens
 * health screens for productType "basic" or "top_up" and personal-accident screens otherwise, and
 * the popup menu on successful rows leads to claim and endorsement screens.
 */
package app.calllist

import app.binding.ButtonPanelBinding2 as ButtonPanelBinding
import app.events.DownloadCallback
import app.todo.ui.ActionCallback
import app.todo.ui.QuotationListener
import app.util.AppUtils
import app.util.InsuranceStatusUtils
import app.util3.booleanToVisibility
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.ReportClaimActivity
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementInputActivity
import `in`.drarovia.quickinsure.activity.health.CreateHealthQuotationActivity
import `in`.drarovia.quickinsure.activity.health.HealthCallDetailsActivity
import `in`.drarovia.quickinsure.activity.pa.CreatePAQuotationActivity
import `in`.drarovia.quickinsure.activity.pa.PACallDetailsActivity
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.model.gomechanic.SubmitCustomerDetails
import `in`.drarovia.quickinsure.model.index.CallListResponse
import support.PaymentLauncher

/**
 * Only itemDownloadListener is required. deleteListener, paymentListener, quotationListener and
 * customerListener are nullable, and a missing one drops its action; onViewQuotesClicked defaults
 * to a no-op. The delete and pay buttons are hidden outright when their listener is null.
 * paymentListener receives the insurance id, the quotation id, a URL and a product type.
 */
class CallListAdapter(
    private val mContext: Activity,
    private val itemDownloadListener: DownloadCallback,
    private val deleteListener: ActionCallback?,
    private val paymentListener: ((String, String?, String?, String?) -> Unit)? = null,
    private val quotationListener: QuotationListener? = null,
    private val onViewQuotesClicked: (CallListResponse) -> Unit = {},
    private val customerListener: ((String?, String?) -> Unit)? = null
) :
    RecyclerView.Adapter<CallListAdapter.CallViewHolder>() {
    // The list is replaced rather than copied by setResultList, so the caller's ArrayList becomes
    // the adapter's own. Later changes to it show on screen only after another notify call.
    private var resultList = ArrayList<CallListResponse>()

    // Returns the live list itself, so edits made through it bypass any notify call.
    fun getResultList(): ArrayList<CallListResponse> = resultList

    fun setResultList(value: ArrayList<CallListResponse>) {
        this.resultList = value
        // No per-item diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }

    // Every row uses the same binding; viewType is ignored.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder {
        val binding = ButtonPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallViewHolder(binding)
    }

    override fun getItemCount(): Int = resultList.size

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) = bindCallItem(holder, position)

    class CallViewHolder(val binding: ButtonPanelBinding) : RecyclerView.ViewHolder(binding.root)

    // Views are set explicitly on each branch because a recycled holder still carries the previous
    // row's visibility, text and listeners.
    private fun bindCallItem(viewHolder: CallViewHolder, position: Int) {
        val callListResponse: CallListResponse = resultList[position]
        val binding: ButtonPanelBinding = viewHolder.binding

        // The first letter is capitalised and underscores become spaces, so "top_up" becomes "Top
        // up". An empty string stays empty.
        var productType = callListResponse.productType
        if (productType != null) {
            if (productType.isNotEmpty()) {
                productType = productType.substring(0, 1).uppercase() + productType.substring(1)
            }
            productType = productType.replace("_", " ")
        }
        // A null product type is shown as "PA".
        productType = productType ?: "PA"
        // The plan name is appended after " - " when present, and the customer name, when present,
        // goes on its own line above it.
        var title = productType + (if (callListResponse.plan_name != null) " - " + callListResponse.plan_name else "")
        if (callListResponse.customer_name != null) {
            title = callListResponse.customer_name + "\n" + title
        }
        binding.detailThree.text = title

        val currency = binding.root.context.getString(R.string.rs)

        // Only the first non-null of sum_insured, sum_insured_range and deductible is shown,
        // prefixed by the localized currency string. With all three null the text is empty.
        val insuredText = StringBuilder()
        // The icon is hidden first, so only the endorsed branch or the payment-success fallback
        // below can reveal it.
        binding.iconView.visibility = View.GONE
        if (callListResponse.sum_insured != null) {
            insuredText.append("Sum Insured: ").append(currency).append(" ").append(callListResponse.sum_insured)
        } else if (callListResponse.sum_insured_range != null) {
            insuredText.append("Range: ").append(currency).append(" ").append(callListResponse.sum_insured_range)
        } else if (callListResponse.deductible != null) {
            insuredText.append("Deductible: ").append(currency).append(" ").append(callListResponse.deductible)
        }
        binding.detailFour.text = insuredText.toString()
        binding.detailTwo.text = callListResponse.insurance_type

        // A non-blank expiry takes precedence over the endorsed label, so an endorsed row that
        // also has an expiry date shows no info icon.
        val expiry = callListResponse.prev_policy_expiry
        if (expiry != null && !expiry.isBlank()) {
            binding.labelView.visibility = View.VISIBLE
            binding.labelView.text = "Policy Expiry : " + callListResponse.prev_policy_expiry
        } else if (callListResponse.isEndorsed) {
            binding.iconView.visibility = View.VISIBLE
            var text = "Policy endorsement document available to download in endorsement section."
            // Prefer the localized message; keep the default text if the lookup fails
            runCatching {
                text = binding.root.context.resources.getString(R.string.endorsement_document_available)
            }
            val finalMessage = text
            binding.iconView.setOnClickListener { v -> showMessageToast(finalMessage, v) }
            binding.labelView.visibility = View.VISIBLE
            binding.labelView.text = "Endorsed Policy"
        } else {
            binding.labelView.visibility = View.GONE
        }
        // h_status is uppercased before matching, so "e" and "E" map alike; any other code leaves
        // drawableRes null.
        val drawableRes = when (callListResponse.h_status.uppercase()) {
            "L" -> R.drawable.ic_failed
            "F" -> R.drawable.ic_pending
            "E", "P" -> R.drawable.ic_success
            else -> null
        }
        // A "ped" status, in any case, overrides the h_status icon. For example, h_status "P" with
        // status "ped" shows ic_failed instead of ic_success.
        val overrideRes = if ("PED".equals(callListResponse.status, true)) R.drawable.ic_failed else drawableRes

        if (overrideRes != null) {
            binding.detailOne.visibility = View.VISIBLE
            binding.detailOne.background = AppCompatResources.getDrawable(mContext, overrideRes)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.detailOne.visibility = View.INVISIBLE
        }

        // The banner text is built from both h_status and status.
        binding.detailOne.setOnClickListener { v -> showStatusToast(callListResponse, binding, v) }

        // fUpdatedAt wins over f_created_at. The value is split once at the first space: the part
        // before it goes to titleView and the rest to detailFive. Without a space, dates has one
        // element, dates[1] throws, and the catch hides detailFive.
        val sDate = if (callListResponse.fUpdatedAt != null) callListResponse.fUpdatedAt else callListResponse.f_created_at
        if (sDate != null) {
            val dates = sDate.split(" ", limit = 2)
            binding.titleView.text = dates[0]
            try {
                binding.detailFive.text = dates[1]
                binding.detailFive.visibility = View.VISIBLE
            } catch (e: Exception) {
                binding.detailFive.visibility = View.INVISIBLE
            }
        }

        // Delete is offered only for h_status "F", in any case, and only when a delete listener
        // exists.
        binding.buttonDelete.visibility = booleanToVisibility(("F".equals(callListResponse.h_status, true) && deleteListener != null))
        if (binding.buttonDelete.visibility == View.VISIBLE) {
            // The listener passes the position this row was bound at.
            binding.buttonDelete.setOnClickListener { view -> onDeleteClick(this, position, view) }
        }

        val getLowerStatus = callListResponse.status?.lowercase()

        // The first matching case wins and also installs buttonPrimary's click handler, so the
        // order sets priority: download, KYC link, payment, post-payment KYC, then view quote.
        // When nothing matches, the label is null and the button is hidden below.
        val buttonText: String? = when {
            !callListResponse.policy_download_url.isNullOrBlank() -> {
                binding.buttonPrimary.setOnClickListener { view -> onDownloadClick(this, callListResponse, view) }
                mContext.getString(R.string.download_policy)
            }
            callListResponse.shouldShowCompleteKyc() && !callListResponse.kycUrl.isNullOrBlank() -> {
                binding.buttonPrimary.setOnClickListener { view -> onKycClick(this, callListResponse, view) }
                mContext.getString(R.string.complete_kyc)
            }
            ((!callListResponse.payment_url.isNullOrBlank() && !callListResponse.insurance_id.isNullOrBlank()) ||
                    (getLowerStatus == "lead" || getLowerStatus == "renewal") && (!callListResponse.is_offline || !callListResponse.payment_url.isNullOrBlank()) && !callListResponse.insurance_id.isNullOrBlank()) &&
                    paymentListener != null -> {
                    // This case is reached when there is a payment URL and an insurance id. It is
                    // also reached for lead or renewal rows with an insurance id that are online
                    // or have a payment URL. paymentListener must be non-null. If
                    // shouldShowCompleteKyc is true here, the KYC URL was blank; the label then
                    // says complete KYC, but the tap still goes through onPayClick.
                    binding.buttonPrimary.setOnClickListener { view -> onPayClick(this, callListResponse, view) }
                    if (callListResponse.shouldShowCompleteKyc()) mContext.getString(R.string.complete_kyc) else "PAY NOW"
                }
            "success".equals(callListResponse.status, true) && callListResponse.ckycStatus != null && !"verified".equals(callListResponse.ckycStatus, true) -> {
                    // For rows with status "success" whose ckycStatus is present and not
                    // "verified", KYC opens through PaymentLauncher rather than the payment
                    // callback.
                    binding.buttonPrimary.setOnClickListener { view -> openKyc(this, callListResponse, view) }
                    mContext.getString(R.string.complete_kyc)
                }
            // Both comparisons here are case-sensitive, unlike the status checks above.
            callListResponse.campaign == "quotation_generated" && callListResponse.status == "pending" -> {
                    binding.buttonPrimary.setOnClickListener { view -> onViewQuoteClick(this, callListResponse, view) }
                    "VIEW QUOTE"
                }
            else -> null
        }

        // Pairs the detailSix label with optional tooltip text. The first match wins, so an "E"
        // h_status shows expired even for a requested quotation or a PED row. Only the "Payment
        // Successful" case carries a second value, and it applies only when no primary button
        // label was chosen.
        val button: Pair<String, String?>? = when {
            callListResponse.h_status.uppercase() == "E" -> binding.root.resources.getString(R.string.expired) to null
            // Offline leads without a payment URL are also shown as expired.
            callListResponse.is_offline && callListResponse.status == "lead" && callListResponse.payment_url.isNullOrBlank() -> binding.root.resources.getString(R.string.expired) to null
            callListResponse.campaign == "quotation_requested" -> "Quotation Requested" to null
            "ped".equals(callListResponse.status, true) -> "PED Detected" to null
            "success" == callListResponse.status && buttonText.isNullOrBlank() -> "Payment Successful" to "Payment is successful, please wait for policy copy."
            else -> null
        }

        // The overflow menu appears only for rows with status "success", in any case.
        binding.menuButton.visibility = if ("success".equals(callListResponse.status, true)) View.VISIBLE else View.GONE
        if (binding.menuButton.visibility == View.VISIBLE) {
            binding.menuButton.setOnClickListener { view -> showPopupMenu(this, binding, callListResponse, view) }
        }

        // A whole-row tap goes through onItemClick, which may navigate or do nothing depending on
        // status and campaign.
        binding.root.setOnClickListener { view -> onItemClick(callListResponse, this, view) }

        if (buttonText != null) {
            binding.buttonPrimary.text = buttonText
            binding.buttonPrimary.visibility = View.VISIBLE
        } else {
            binding.buttonPrimary.visibility = View.GONE
        }
        // button.second decides the branch. When it is null, detailSix shows as a plain label.
        // When it is non-null, detailSix is hidden and the message moves to labelView with the
        // info icon, unless the endorsed icon is already showing.
        if (button == null) {
            binding.detailSix.visibility = View.GONE
        } else if (button.second == null) {
            binding.detailSix.visibility = View.VISIBLE
            binding.detailSix.text = button.first
            if (button.second == null) {
                binding.detailSix.setOnClickListener(null)
            } else {
                binding.detailSix.setOnClickListener { view -> performLongClickOn(view) }
            }
            // View.setTooltipText exists only from API 26, hence the version check.
            if (AppUtils.isAndroid8OrLater()) {
                binding.detailSix.tooltipText = button.second
            }
        } else {
            binding.detailSix.visibility = View.GONE
            if ("success".equals(callListResponse.status, true) && binding.iconView.visibility != View.VISIBLE) {
                binding.iconView.visibility = View.VISIBLE
                // The icon gets no click action here, which clears any endorsed-message listener
                // left from a recycled row.
                binding.iconView.setOnClickListener(null)
                binding.labelView.setText("Payment is successful, please wait for policy copy.")
                binding.labelView.visibility = View.VISIBLE
            }
        }

        // First button acts on a pending quotation when no other button is shown
        if (binding.buttonDelete.visibility != View.VISIBLE &&
            binding.buttonPrimary.visibility != View.VISIBLE &&
            callListResponse.quotation_id != null &&
            callListResponse.status.equals("pending", true)) {
            binding.firstButton.visibility = View.VISIBLE
            // The tap reports the quotation through quotationListener, and a null listener makes
            // the button do nothing.
            binding.firstButton.setOnClickListener { view -> onQuotationButtonClick(callListResponse, this, view) }
        } else {
            binding.firstButton.visibility = View.GONE
        }
    }

    // A null productType, shown as "PA" in the title, sends "PaQuotation"; any non-null type sends
    // "HealthQuotation".
    private fun onQuotationButtonClick(item: CallListResponse, adapter: CallListAdapter, view: View) {
        val category = if (item.productType == null) "PaQuotation" else "HealthQuotation"
        adapter.quotationListener?.onThreeStringAction(item.quotation_id, category, item.customer_name)
    }

    // The banner is anchored above the tapped view and hides itself automatically after 2000.
    private fun showMessageToast(text: String, v: View) {
        MessageBannerBuilder.attach(v)
            .autoHide(true, 2000)
            .position(MessageBannerBuilder.TooltipPosition.TOP)
            .message(text)
            .show()
    }

    private fun showStatusToast(callListResponse: CallListResponse, binding: ButtonPanelBinding, v: View) {
        // A null h_status shows no banner at all.
        if (callListResponse.h_status == null) return
        MessageBannerBuilder.attach(binding.detailOne)
            .autoHide(true, 1000)
            .position(MessageBannerBuilder.TooltipPosition.RIGHT)
            .message(InsuranceStatusUtils.paymentStatusMessage(callListResponse.h_status, callListResponse.status))
            .show()
    }

    private fun onDeleteClick(adapter: CallListAdapter, position: Int, view: View) {
        // Reports only the bound position; the record itself is not passed.
        adapter.deleteListener?.onIndexSelected(position)
    }

    private fun onDownloadClick(adapter: CallListAdapter, item: CallListResponse, view: View) {
        // Passes the policy URL, insurance id and customer name to the download callback.
        adapter.itemDownloadListener.onDownload(item.policy_download_url, item.insurance_id, item.customer_name)
    }

    private fun onKycClick(adapter: CallListAdapter, item: CallListResponse, view: View) {
        // KYC reuses paymentListener, with the KYC URL in the URL slot and an empty last argument.
        // Payment, by contrast, passes productType in that slot.
        adapter.paymentListener?.invoke(item.insurance_id, item.quotation_id, item.kycUrl, "")
    }

    private fun onPayClick(adapter: CallListAdapter, item: CallListResponse, view: View) {
        adapter.paymentListener?.invoke(item.insurance_id, item.quotation_id, item.payment_url, item.productType)
    }

    // Picks a target by lowercased status and does nothing when status is null or not listed.
    // "success", "emi", "ped", "lead" and "renewal" open health details with CALL_ID, an optional
    // quotationId and CALL_STATUS. "failed" opens quotation creation without an insurance id, and
    // details with one. "pending" reopens quotation creation with the quotation id.
    private fun openHealthDetails(callListResponse: CallListResponse) {
        val intent: Intent
        when (callListResponse.status?.lowercase() ?: return) {
            "success", "emi", "ped", "lead", "renewal" -> {
                intent = Intent(mContext, HealthCallDetailsActivity::class.java)
                intent.putExtra("CALL_ID", callListResponse.insurance_id)
                if (!callListResponse.quotation_id.isNullOrBlank()) {
                    intent.putExtra("quotationId", callListResponse.quotation_id)
                }
                intent.putExtra("CALL_STATUS", callListResponse.status)
                mContext.startActivity(intent)
                AppUtils.applyOpenTransition(mContext)
                return
            }

            "failed" -> {
                intent = if (callListResponse.insurance_id == null) {
                    Intent(mContext, CreateHealthQuotationActivity::class.java)
                } else {
                    Intent(mContext, HealthCallDetailsActivity::class.java)
                }
                intent.putExtra("CALL_TYPE", callListResponse.productType)
                callListResponse.insurance_id?.let { intent.putExtra("CALL_ID", it) }
                callListResponse.quotation_id?.let { intent.putExtra("quotationId", it) }
                intent.putExtra("CALL_STATUS", callListResponse.status)
                mContext.startActivity(intent)
                AppUtils.applyOpenTransition(mContext)
            }

            "pending" -> {
                intent = Intent(mContext, CreateHealthQuotationActivity::class.java)
                intent.putExtra("CALL_TYPE", callListResponse.productType)
                intent.putExtra("quotationId", callListResponse.quotation_id)
                mContext.startActivity(intent)
            }
        }

    }

    // Does nothing when status is null. With an insurance id it opens PA details and adds
    // QUOTATION_ID only when the quotation id is non-empty. Otherwise a quotation id opens PA
    // quotation creation, and with neither id nothing happens. The extra key here is QUOTATION_ID,
    // whereas the health screens use quotationId.
    private fun openPaDetails(callListResponse: CallListResponse) {
        val intent: Intent
        val status = callListResponse.status
        if (status == null) return
        if (callListResponse.insurance_id != null) {
            intent = Intent(mContext, PACallDetailsActivity::class.java)
            intent.putExtra("CALL_ID", callListResponse.insurance_id)
            if (callListResponse.quotation_id != null && !callListResponse.quotation_id.equals("", true)) {
                intent.putExtra("QUOTATION_ID", callListResponse.quotation_id)
            }
            intent.putExtra("CALL_STATUS", status)
            mContext.startActivity(intent)
            AppUtils.applyOpenTransition(mContext)
        } else if (callListResponse.quotation_id != null) {
            intent = Intent(mContext, CreatePAQuotationActivity::class.java)
            intent.putExtra("QUOTATION_ID", callListResponse.quotation_id)
            mContext.startActivity(intent)
            AppUtils.applyOpenTransition(mContext)
        }
    }

    private fun openClaimReport(callListResponse: CallListResponse) {
        // Skips navigation when the host activity is finishing or destroyed, since starting an
        // activity from it then has no visible effect.
        if (mContext.isDestroyed || mContext.isFinishing) return
        val intent = Intent(mContext, ReportClaimActivity::class.java)
        intent.putExtra("callId", callListResponse.insurance_id)
        // resourceType is the SubmitCustomerDetails.Type value mapped from the product type.
        intent.putExtra("resourceType", SubmitCustomerDetails.Type.getTypeForHealthProductType(callListResponse.productType))
        mContext.startActivity(intent)
        AppUtils.applyOpenTransition(mContext)

    }

    private fun openEndorsement(callListResponse: CallListResponse) {
        // A non-blank insurance id is also required, since it is the only extra passed.
        if (mContext.isDestroyed || mContext.isFinishing || callListResponse.insurance_id.isNullOrBlank()) return
        val intent = Intent(mContext, HealthEndorsementInputActivity::class.java)
        intent.putExtra("callId", callListResponse.insurance_id)
        mContext.startActivity(intent)
        AppUtils.applyOpenTransition(mContext)
    }

    private fun onCustomerAction(callListResponse: CallListResponse) {
        customerListener?.invoke(callListResponse.insurance_id, callListResponse.customer_name)
    }

    private fun openKyc(adapter: CallListAdapter, item: CallListResponse, v: View) {
        // Only "basic" and "top_up" count as health; any other or null type is treated as PA.
        val type = when (item.productType) {
            "basic", "top_up" -> "HealthInsurance"
            else -> "PaInsurance"
        }
        // A null intent from createKycIntent means nothing opens.
        PaymentLauncher.createKycIntent(adapter.mContext, item.insurance_id, type)?.let { intent ->
            adapter.mContext.startActivity(intent)
            AppUtils.applyOpenTransition(adapter.mContext)
        }
    }

    private fun onViewQuoteClick(adapter: CallListAdapter, item: CallListResponse, view: View) {
        adapter.onViewQuotesClicked(item)
    }

    // PopupMenu hides item icons by default. Reflection finds its private mPopup helper and calls
    // setForceShowIcon(true) on it. If the field or method is missing, the exception is printed
    // and the menu shows without icons.
    private fun showPopupMenu(adapter: CallListAdapter, binding: ButtonPanelBinding, callListResponse: CallListResponse, view: View) {
        val menu = PopupMenu(adapter.mContext, binding.menuButton)
        // Enforce icons to be visible
        try {
            val popup = menu.javaClass.declaredFields
            for (field in popup) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[menu]
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.java)
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        menu.inflate(R.menu.customer_actions)
        // The edit item is always hidden and the claim report is always shown. Endorsement is
        // shown only when a policy URL exists and the product type maps to "HealthInsurance".
        val editItem = menu.menu.findItem(R.id.mnu_edit_customer_details)
        editItem?.setVisible(false)
        menu.menu.findItem(R.id.mnu_claim_report).setVisible(true)
        menu.menu.findItem(R.id.mnu_endorse).setVisible(
                !TextUtils.isEmpty(callListResponse.policy_download_url)
                        && SubmitCustomerDetails.Type.getTypeForHealthProductType(callListResponse.productType) == "HealthInsurance")
        menu.setOnMenuItemClickListener { item -> onMenuItemClick(adapter, callListResponse, item) }
        menu.show()
    }

    // Returns false, which reports the item click as not consumed; the chosen action has already
    // run.
    private fun onMenuItemClick(adapter: CallListAdapter, item: CallListResponse, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.mnu_edit_customer_details -> adapter.onCustomerAction(item)
            R.id.mnu_claim_report -> adapter.openClaimReport(item)
            R.id.mnu_endorse -> adapter.openEndorsement(item)
        }
        return false
    }

    // Rows without a status do nothing, and a requested quotation does nothing either. A generated
    // quotation goes to the view-quotes callback, and otherwise productType picks health or PA
    // details.
    private fun onItemClick(item: CallListResponse, adapter: CallListAdapter, view: View) {
        val status = item.status
        if (status == null) return
        if (item.campaign == "quotation_requested") return
        if (item.campaign == "quotation_generated") {
            adapter.onViewQuotesClicked(item)
            return
        }
        when (item.productType) {
            "basic", "top_up" -> adapter.openHealthDetails(item)
            else -> adapter.openPaDetails(item)
        }
    }

    // Turns a tap into a long click on the same view.
    private fun performLongClickOn(view: View) = view.performLongClick()
}
