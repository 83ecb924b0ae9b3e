/*
 * Fills one quotation or renewal row from a ComprehensiveQuotationIndexList, laid out by a product
 * type string. "life" shows the premium, the sum assured and a payment due date.
 * "personal_accident" and "health" show the plan name. Every other value shows the registration
 * number and a formatted policy type. The row also carries a renewal-term badge, a make logo or
 * fallback icon, an expiry label that turns to the error colour once the date has passed, and
 * status-driven buttons. All taps are forwarded to the RenewalItemEventHandler passed into
 * bindItem.
 */
package `in`.drarovia.quickinsure.custom

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.QuotationRowBinding
import app.util3.convertDateFormat
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import app.todo.ui.ComprehensiveQuotationListener as RenewalItemEventHandler
import app.util.DateUtils

class RenewalViewHolder(private val binding: QuotationRowBinding) : RecyclerView.ViewHolder(binding.root)
{
    /**
     * This is a named companion, so formatProductType can be called without a holder instance.
     */
    companion object ProductTypeFormatter
    {
        // Turns "third_party" style values into "Third Party"
        fun formatProductType(productType: String?): String
        {
            if (productType == null) return ""

            val words = productType.split("_")
            val result = StringBuilder()
            for (word in words)
            {
                // Empty pieces from leading, trailing or doubled underscores are skipped; for
                // example, "own__damage" gives "Own Damage". Letters after the first keep their
                // original case.
                if (word.isEmpty()) continue
                result.append(word[0].uppercaseChar()).append(word.substring(1)).append(" ")
            }

            // Drops the space appended after the last word.
            return result.toString().trim { it <= ' ' }
        }
    }

    fun bindItem(item: ComprehensiveQuotationIndexList?, productType: String, handler: RenewalItemEventHandler)
    {
        // A null item returns before any view is touched.
        if (item == null) return
        val str = binding.root.context.getString(R.string.bullet_dot)

        // Only life rows use the premium line. Other types clear it, so a recycled row does not
        // keep an old premium.
        if (productType == "life")
        {
            binding.subtitleView.text = "Premium"
            binding.valueOne.text = str + formatIndianNumber(item.totalPremium)
        }
        else
        {
            binding.subtitleView.text = ""
            binding.valueOne.text = ""
        }

        binding.valueTwo.text = item.customer_name

        // labelTwo is written only for types that reach the else branch.
        when (productType)
        {
            "personal_accident", "health" -> binding.labelThree.text = item.plan_name
            "life" -> binding.labelThree.text =
                item.plan_name + " - " + str + formatIndianNumber(item.sumAssured)

            else ->
            {
                binding.labelThree.text = item.registration_no + " "
                binding.labelTwo.text = "(" + formatProductType(item.policyType) + ")"
            }
        }

        // A positive renewalTerm shows the badge with that number and a tooltip on tap. Zero or a
        // negative value hides the badge and removes its listener.
        if (item.renewalTerm > 0)
        {
            binding.badgeView.visibility = View.VISIBLE
            binding.badgeView.text = item.renewalTerm.toString()

            binding.badgeView.setOnClickListener { showRenewalTermTooltip(item, it) }
        }
        else
        {
            binding.badgeView.setOnClickListener(null)
            binding.badgeView.visibility = View.GONE
        }

        // A make logo takes precedence over the product type, and Glide shows the vehicle
        // placeholder while it loads. Without a logo, only life rows get an icon.
        if (item.makeLogo != null)
        {
            binding.iconView.visibility = View.VISIBLE
            Glide.with(binding.iconView).load(item.makeLogo).placeholder(R.drawable.icon_vehicle_placeholder_dark_gray).into(binding.iconView)
        }
        else if (productType == "life")
        {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(R.drawable.icon_life_policy)
        }
        else
        {
            binding.iconView.visibility = View.GONE
        }

        val itemExpiry = item.insurance_expiry
        // Expiry is checked first for every product type, so a life row that has an expiry shows
        // it instead of its payment due date.
        if (!itemExpiry.isNullOrEmpty())
        {
            binding.labelOne.text = "Policy Expiry : " + item.insurance_expiry
            // A negative result from DateUtils.compareToToday is taken to mean the date has
            // passed. The colour lookup is wrapped, so a failure leaves the current text colour.
            val hasExpired = DateUtils.compareToToday(itemExpiry) < 0
            runCatching { ContextCompat.getColor(binding.labelOne.context, if (hasExpired) R.color.colorError else R.color.colorText) }.getOrNull()?.let { binding.labelOne.setTextColor(it) }

            // Only expired rows get the confirm button. It asks the handler to delete the row by
            // call_id and product type.
            if (hasExpired)
            {
                binding.confirmButton.setOnClickListener { onDeleteClick(handler, item, productType, it) }
                binding.confirmButton.visibility = View.VISIBLE
            }
            else
            {
                binding.confirmButton.setOnClickListener(null)
                binding.confirmButton.visibility = View.GONE
            }
            binding.labelOne.visibility = View.VISIBLE
        }
        else if (productType == "life")
        {
            binding.confirmButton.visibility = View.GONE
            binding.labelOne.visibility = View.VISIBLE

            // The due date is reformatted from yyyy-MM-dd to dd-MMM-yyyy for display, while the
            // comparison below uses the raw dueDate.
            val due = "Payment Due: " + convertDateFormat(item.dueDate, "yyyy-MM-dd", "dd-MMM-yyyy")
            binding.labelOne.text = due

            val hasExpired = (DateUtils.compareToToday(item.dueDate) < 0)
            runCatching{ ContextCompat.getColor(binding.labelOne.context, if (hasExpired) R.color.colorError else R.color.colorText) }.getOrNull()?.let { binding.labelOne.setTextColor(it) }
        }
        else
        {
            binding.confirmButton.visibility = View.GONE
            binding.labelOne.text = ""
            binding.labelOne.visibility = View.GONE
        }

        // The null check is on status, but the branch letter is read from h_status and compared
        // ignoring case.
        if (item.status != null)
        {
            val status = item.h_status
            if ("S".equals(status, ignoreCase = true))
            {
                binding.menuButton.setBackgroundResource(R.drawable.category_running_bg)
                binding.cancelButton.visibility = View.GONE

                // The PDF button appears only for S rows whose policy_download_url is non-empty.
                if (item.policy_download_url != null && !"".equals(item.policy_download_url, ignoreCase = true))
                {
                    binding.closeButton.visibility = View.VISIBLE
                }
                else
                {
                    binding.closeButton.visibility = View.GONE
                }
            }
            else if ("P".equals(status, ignoreCase = true))
            {
                binding.menuButton.setBackgroundResource(R.drawable.category_pending_bg)
                binding.cancelButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
            }
            else if ("F".equals(status, ignoreCase = true))
            {
                binding.menuButton.setBackgroundResource(R.drawable.category_fail_bg)
                binding.cancelButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
            }
            else if ("L".equals(status, ignoreCase = true))
            {
                binding.menuButton.setBackgroundResource(R.drawable.category_lost_bg)
                binding.closeButton.visibility = View.GONE
            }
            else if ("W".equals(status, ignoreCase = true))
            {
                binding.menuButton.setBackgroundResource(R.drawable.category_lost_bg)
                binding.closeButton.visibility = View.GONE
            }
            else
            {
                binding.menuButton.setBackgroundResource(0)
                binding.cancelButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
            }
        }
        else
        {
            binding.menuButton.setBackgroundResource(0)
            binding.closeButton.visibility = View.GONE
        }

        // This runs after the status block. A row with both payment_url and call_id therefore
        // shows the payment button even when a status branch hid it, and rows without them keep
        // whatever visibility was set above.
        if (!TextUtils.isEmpty(item.payment_url) && !TextUtils.isEmpty(item.call_id))
        {
            binding.cancelButton.visibility = View.VISIBLE
        }

        // Listeners are reset on every bind, so each button acts on the item currently shown.
        binding.contentLayout.setOnClickListener { onItemClick(handler, item, productType, it) }
        binding.cancelButton.setOnClickListener { onPaymentClick(handler, item, it) }
        binding.closeButton.setOnClickListener { onPdfClick(handler, item, it) }

        binding.titleView.visibility = View.GONE
    }

    /**
     * The tooltip text includes the renewal term in years and hides itself after 1000 ms.
     */
    private fun showRenewalTermTooltip(item: ComprehensiveQuotationIndexList, v: View)
    {
        MessageBannerBuilder.attachTo(v)
            .message("This policy is being renewed by Brightpath Cover for ${item.renewalTerm} year/s.")
            .autoHide(true, 1000L)
            .position(MessageBannerBuilder.TooltipPosition.RIGHT)
            .show()
    }

    private fun onDeleteClick(handler: RenewalItemEventHandler, item: ComprehensiveQuotationIndexList, productType: String, v: View)
    {
        handler.deleteItem(item.call_id, productType)
    }

    private fun onItemClick(handler: RenewalItemEventHandler, item: ComprehensiveQuotationIndexList, productType: String, v: View)
    {
        handler.onItemClick(item, productType)
    }

    private fun onPaymentClick(handler: RenewalItemEventHandler, item: ComprehensiveQuotationIndexList, v: View)
    {
        handler.sendPaymentRequest(item.call_id)
    }

    private fun onPdfClick(handler: RenewalItemEventHandler, item: ComprehensiveQuotationIndexList, v: View)
    {
        handler.openFilePDF(item.policy_download_url, item.call_id)
    }
}
