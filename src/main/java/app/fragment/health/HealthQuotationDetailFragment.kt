/*
 * Shows one health insurance quotation: the vendor's name and logo, a reward header driven by the
 * activity-shared health view model, and three benefit lists built from the request's vendor data.
 * newInstance sets both fields directly and also stores them in the arguments bundle. setUpViews
 * falls back to that bundle only when a field is null, then binds the views. Binding relies on the
 * view binding created in createContentView.
 */
package app.fragment.health

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import app.binding.RecyclerPanelBinding3
import app.adapter.BenefitsAdapter

class HealthQuotationDetailFragment : BaseFragment() {
    private lateinit var binding: RecyclerPanelBinding3
    /**
     * Public so newInstance can set it directly. If it is null, it is read from the
     * "healthQuotationRequest" argument.
     */
    var healthQuotationRequest: CreateHealthQuotationRequest? = null
    var vendorQuotation: VendorQuotation? = null

    /**
     * Scoped to the host activity, so reward state is shared with other fragments of that
     * activity.
     */
    val healthViewModel: HealthViewModel by activityViewModels()

    override fun prepareLayout() {
    }

    override fun shouldHaveOptionsMenu() = true

    override fun setUpViews() {
        readArguments()
        bindViewData()
    }

    private fun readArguments() {
        // Skips the bundle when newInstance already filled both fields. If only one field is null,
        // both are re-read, and any parcelable found replaces the current value.
        if (vendorQuotation == null || healthQuotationRequest == null) {
            if (arguments == null) {
                return
            }
            val vendorQuotation = requireArguments().getParcelable<VendorQuotation>("quotation")
            // A missing quotation becomes an empty VendorQuotation. Binding then simply finds no
            // name or logo.
            this.vendorQuotation = vendorQuotation ?: VendorQuotation()
            val healthQuotationRequest =
                requireArguments().getParcelable<CreateHealthQuotationRequest>("healthQuotationRequest")
            if (healthQuotationRequest != null) {
                this.healthQuotationRequest = healthQuotationRequest
            }
        }
    }

    private fun bindViewData() {
        vendorQuotation?.vendorName?.let {
            binding.descriptionText.text = it
        }
        // A null or empty logo shows the placeholder directly, without starting a Glide request.
        if (vendorQuotation?.vendor_logo.isNullOrEmpty()) {
            binding.iconImage.setImageResource(R.drawable.image_placeholder)
        } else {
            Glide.with(this)
                .load(vendorQuotation?.vendor_logo)
                .placeholder(R.drawable.provider_logo_placeholder)
                .error(R.drawable.image_placeholder).into(binding.iconImage)
        }

        // Runs again on every change. The value must be non-null because of the !! below.
        observeAll(healthViewModel.isRewardShown) { isRewardShown ->
            if (isRewardShown!!) {
                binding.headerText.visibility = View.VISIBLE
                // Zero points show the ask-agent text instead of a number.
                if (healthViewModel.rewardPoints == 0.0) {
                    binding.headerText.setText(R.string.ask_agent_sure_if_available)
                } else {
                    // The number shown is the points times 15. For example, 12.4 points become
                    // "12" here and "186" at the end of arpText.
                    val arpText =
                        (getString(R.string.you_can_get_upto) + "%.0f").format(healthViewModel.rewardPoints * 15.0)
                    val rewardText = "%.0f".format(healthViewModel.rewardPoints)
                    // Only the " ARP " segment is colored. The point count and the bracketed text
                    // keep the default color.
                    val span = SpannableStringBuilder(rewardText)
                        .append(
                            " ARP ",
                            ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.colorAccent4)),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        .append("($arpText)")
                    binding.headerText.setText(span, TextView.BufferType.SPANNABLE)
                }
            } else {
                binding.headerText.visibility = View.GONE
            }
        }
        healthQuotationRequest?.vendorData?.let {
            // Returns from bindViewData itself, so all three lists stay without adapters when
            // benefits is null.
            if (it.benefits == null) {
                return
            }
            val bottomBenefitList = it.shortFormMainBenefitList
            // The bottom list shows the main benefits, the item list the basic ones, and the top
            // list the additional ones.
            binding.bottomList.adapter = BenefitsAdapter(
                benefitsList = bottomBenefitList,
                baseActivity = baseActivity
            )
            binding.bottomList.layoutManager =
                LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)

            val topBenefitList = it.shortFormBasicBenefitList
            binding.itemList.adapter = BenefitsAdapter(
                benefitsList = topBenefitList,
                baseActivity = baseActivity
            )
            binding.itemList.layoutManager =
                LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)

            binding.topList.adapter = BenefitsAdapter(
                benefitsList = it.shortFormAdditionalBenefitList,
                baseActivity = baseActivity
            )
            binding.topList.layoutManager =
                LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RecyclerPanelBinding3.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance(
            quotation: VendorQuotation,
            healthQuotationRequest: CreateHealthQuotationRequest
        ) = HealthQuotationDetailFragment().apply {
            vendorQuotation = quotation
            this.healthQuotationRequest = healthQuotationRequest
            // The bundle copy is what readArguments reads when the fields are null.
            arguments = Bundle().apply {
                putParcelable("quotation", quotation)
                putParcelable("healthQuotationRequest", healthQuotationRequest)
            }
        }
    }
}
