/*
 * Shows the summary of a personal accident quotation: the plan and vendor names, the vendor logo,
 * the insured person's age, a reward line tied to the shared view model, and the total premium and
 * sum insured. The quotation comes from the "quotationData" argument, while the request holding
 * the birth date is set on a lateinit field by newInstance. setUpViews passes the argument to
 * bindQuotation, which reads binding, so createContentView must have run first. A quotation
 * without premiumDetail leaves every view unbound.
 */
package app.pa.quotation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.binding.PaQuotationDetailBinding
import app.util.DateUtils
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel

class PaQuotationDetailFragment : BaseFragment() {

    private lateinit var binding: PaQuotationDetailBinding
    /**
     * Set only by newInstance and not stored in the arguments, so bindQuotation checks
     * isInitialized before reading it.
     */
    lateinit var paQuotationRequest : CreatePAQuotationRequest
    private val viewModel: HealthViewModel by activityViewModels()

    companion object PaQuotationDetailFactory {

        fun newInstance(
            quotation: VendorQuotation,
            paQuotationRequest : CreatePAQuotationRequest
        ): PaQuotationDetailFragment {
            val fragment = PaQuotationDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("quotationData", quotation)
                }
            }
            fragment.paQuotationRequest = paQuotationRequest
            return fragment
        }
    }

    override fun getToolbarTitle() = "QUOTATION DETAILS"

    override fun shouldHaveOptionsMenu() = true






    override fun setUpViews() {
        arguments?.getParcelable<VendorQuotation>("quotationData")?.let { bindQuotation(it) }
    }

    private fun bindQuotation(data: VendorQuotation) = with(binding) {
        // A null premiumDetail returns before anything is bound, the reward observer included.
        val premiumDetail = data.premiumDetail ?: return@with
        if (!TextUtils.isEmpty(data.plan_name)) {
            planNameText.text = data.plan_name
        }
        // Runs after plan_name, so a non-empty product_variant replaces it; e.g. plan name "A"
        // with variant "B" shows "B".
        if (!TextUtils.isEmpty(data.product_variant)){
            planNameText.text = data.product_variant
        }
        if (!TextUtils.isEmpty(data.vendor_logo)){
            Glide.with(baseActivity)
                .load(data.vendor_logo)
                .placeholder(R.drawable.load_ic)
                .error(R.drawable.ic_insurance)
                .into(vendorLogo)
        } else {
            vendorLogo.setImageResource(R.drawable.ic_insurance)
        }


        headerText.text = getString(R.string.birthdate)
        // isInitialized guards the lateinit field for a fragment built without newInstance; if the
        // request or birth date is missing, the age row keeps its layout text.
        if(::paQuotationRequest.isInitialized && paQuotationRequest.personal_accident != null){
            val pa_detail = paQuotationRequest.personal_accident
            if (pa_detail != null && !TextUtils.isEmpty(pa_detail.birth_date)) {
                // The year-month-day birth date is first converted to the dashed day-month-year
                // form, and DateUtils turns that into elapsed years, shown as the row title with
                // the years label beside it.
                val s = DateUtils.getYearsElapsed(DateUtils.convertYmdToDmyDash(pa_detail.birth_date!!))
                birthDateRow.titleText.text = s
                birthDateRow.detailText.text = getString(R.string.years)
            }
        }
        // Each emission shows or hides rewardText; a positive reward becomes the rounded number
        // followed by a red "  ARP" suffix, and any other value shows the fixed string.
        observeAll(viewModel.isRewardShown){
            if(it){
                rewardText.visibility = View.VISIBLE
                if(data.reward_point > 0){
                    val d = data.reward_point
                    val text = String.format("%.0f",d)
                    val spannable = SpannableStringBuilder(text)

                    val arpLabel = "  ARP"

                    spannable.append(arpLabel)

// Colour the whole appended label, leading spaces included
                    val start = spannable.length - arpLabel.length
                    val end = spannable.length

// Apply color
                    val arpColor = ContextCompat.getColor(baseActivity, R.color.red)
                    spannable.setSpan(
                        ForegroundColorSpan(arpColor),
                        start,
                        end,
                        0
                    )

                    rewardText.setText(spannable, TextView.BufferType.SPANNABLE)

                } else {
                    rewardText.setText(R.string.hcf_lower_tenure)

                }
            } else {
                rewardText.visibility = View.GONE
            }
        }


        if (!TextUtils.isEmpty(data.vendorName)){
            vendorNameText.text = data.vendorName
        }

        // %.0f rounds to whole units, e.g. 4999.5 becomes "5000", and the rupeeSymbol string is
        // prefixed with no separator; the sum insured below is formatted the same way.
        val total = premiumDetail.total_premium
        var formattedTotal = String.format("%.0f",total)
        val rupeeSymbol = getString(R.string.rupeeSymbol)

        totalPremiumText.text = rupeeSymbol + formattedTotal

        val total_ = premiumDetail.sum_insured
        var formattedSum = String.format("%.0f",total_)
        val rupeeSymbol_ = getString(R.string.rupeeSymbol)

        sumInsuredText.text = rupeeSymbol_ + formattedSum

    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // binding is assigned here because bindQuotation reads it through with(binding).
        val inflatedBinding = PaQuotationDetailBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        val view: RelativeLayout = inflatedBinding.root
        return view
    }

}
