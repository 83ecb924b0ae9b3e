/*
 * Shows a travel quotation's benefits on a profile-header layout, using a vendor data response and
 * an optional plan response passed in fragment arguments. newInstance serializes both into the
 * bundle, and setUpViews reads them back in loadArguments. It then hands them to bindBenefits,
 * which fills the logo, vendor name, reward line and two benefit lists. The reward line follows
 * the activity-scoped view model's isRewardShown stream, so it changes whenever that value
 * changes. Benefits of type "Medical Features" go to the footer panel, and all others go to the
 * header container.
 */
package travel.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.binding.ProfileHeaderBinding
import app.binding.TextPairBinding
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.travel.TravelBenefit
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.model.travel.TravelVendorDataResponse
import travel.viewmodel.TravelInsuranceViewModel

class TravelBenefitsFragment : BaseFragment() {

    companion object {
        /**
         * The keys written here must match the ones read in loadArguments. The plan response may
         * be null and is stored as null.
         */
        fun newInstance(
            travelQuotationDataResponse: TravelVendorDataResponse,
            travelQuotationPlanResponse: TravelQuotationPlanResponse?
        ): TravelBenefitsFragment {
            val travelFragment = TravelBenefitsFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                "travelQuotationDataResponse",
                travelQuotationDataResponse
            )
            bundle.putSerializable(
                "travelQuotationPlanResponse",
                travelQuotationPlanResponse
            )
            travelFragment.arguments = bundle
            return travelFragment
        }
    }

    /**
     * Scoped to the hosting activity, so every fragment of that activity reads the same
     * isRewardShown value.
     */
    private val viewModel: TravelInsuranceViewModel by activityViewModels()

    /**
     * Every bind step reads this binding, so it has to be assigned in createContentView before
     * setUpViews runs.
     */
    private lateinit var binding: ProfileHeaderBinding

    override fun getToolbarTitle(): String = getString(R.string.title_quotation_details)

    override fun shouldHaveOptionsMenu(): Boolean {
        return true;
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ProfileHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun setUpViews() {
        loadArguments();
    }

    override fun prepareLayout() {

    }

    private fun loadArguments() {
        val arguments = arguments
        if (arguments != null) {
            // The vendor data is read with a plain cast. The plan response uses a safe cast, so a
            // missing entry becomes null.
            val travelQuotationDataResponse =
                arguments.getSerializable("travelQuotationDataResponse") as TravelVendorDataResponse
            val travelQuotationPlanResponse =
                arguments.getSerializable("travelQuotationPlanResponse") as? TravelQuotationPlanResponse
            bindBenefits(travelQuotationDataResponse, travelQuotationPlanResponse)
        }
    }

    private fun bindBenefits(
        travelQuotationDataResponse: TravelVendorDataResponse,
        travelQuotationPlanResponse: TravelQuotationPlanResponse?
    ) {
        // TextUtils.isEmpty treats a null plan or a null logo as empty, so both cases use the
        // fixed drawable in the else branch. A logo URL that fails to load ends on the same
        // drawable through error().
        if (!TextUtils.isEmpty(travelQuotationPlanResponse?.vendor_logo)) {
            Glide.with(baseActivity)
                .load(travelQuotationPlanResponse?.vendor_logo)
                .placeholder(R.drawable.ic_vendor_logo_placeholder)
                .error(R.drawable.smiley_ulala)
                .into(binding.avatarImage)
        } else {
            binding.avatarImage.setImageResource(R.drawable.smiley_ulala)
        }

        // This runs for each emitted value. The message is hidden when rewards are off or when no
        // plan was passed.
        observeAll(viewModel.isRewardShown) { isRewardShown ->
            if (isRewardShown && travelQuotationPlanResponse != null) {
                binding.messageText.visibility = View.VISIBLE
                if (travelQuotationPlanResponse.reward_point == 0.0) {
                    binding.messageText.setText(R.string.info_no_reward_points)
                } else {
                    // The amount is reward_point × 15, formatted with no decimals. For example, 20
                    // points give the currency string followed by "300", and 12.4 points give
                    // "186".
                    val redeemAmountValue = String.format(
                        getString(R.string.currency_rupee) + "%.0f",
                        travelQuotationPlanResponse.reward_point * 15
                    )

                    val sRewardPoints = String.format("%.0f", travelQuotationPlanResponse.reward_point)
                    val builder = SpannableStringBuilder(sRewardPoints)
                    val redColor = ContextCompat.getColor(baseActivity, R.color.arpPrimary500)
                    // Only " ARP " gets the colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps the "(amount)"
                    // appended next from taking it on, giving for example "20 ARP
                    // (<currency>300)".
                    builder.append(" ARP ", ForegroundColorSpan(redColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append("($redeemAmountValue)")
                    binding.messageText.setText(builder, TextView.BufferType.SPANNABLE)
                }
            } else {
                binding.messageText.visibility = View.GONE
            }
        }

        // When the vendor name is empty, statusText keeps whatever text it already had.
        if (!TextUtils.isEmpty(travelQuotationPlanResponse?.vendor_name)) {
            binding.statusText.setText(travelQuotationPlanResponse?.vendor_name)
        }
        if (!travelQuotationDataResponse.benefits.isEmpty()) {
            val statusBenefits = ArrayList<TravelBenefit>()
            val moneyBenifits = ArrayList<TravelBenefit>()
            //Separate medical feature benefits from the other benefits
            for (benefit in travelQuotationDataResponse.benefits) {
                // This is an exact, case-sensitive match. Any other type, including a different
                // casing, goes to the header list.
                if (benefit.type == "Medical Features") {
                    statusBenefits.add(benefit)
                } else {
                    moneyBenifits.add(benefit)
                }
            }
            // Clearing first means a repeated bind does not stack duplicate rows.
            binding.footerPanel.removeAllViews()
            for (benefit in statusBenefits) {
                // Details of "#" or "NA" are skipped, so a panel can stay empty even though
                // benefits exist.
                if (benefit.details != "#" && benefit.details != "NA") {
                    val itemBinding = TextPairBinding.inflate(layoutInflater, binding.footerPanel, false)
                    itemBinding.titleText.text = benefit.benefit
                    itemBinding.subtitleText.text = benefit.details

                    binding.footerPanel.addView(itemBinding.root)
                }
            }
            binding.headerContainer.removeAllViews()
            for (benefit in moneyBenifits) {
                if (benefit.details != "#" && benefit.details != "NA") {
                    val itemBinding = TextPairBinding.inflate(layoutInflater, binding.headerContainer, false)
                    itemBinding.titleText.text = benefit.benefit
                    itemBinding.subtitleText.text = benefit.details

                    binding.headerContainer.addView(itemBinding.root)
                }
            }
            // nameText and dateText show only when the benefits list is empty. They hide when it
            // has any entry, even if every entry was filtered out above.
            binding.nameText.visibility = View.GONE
            binding.dateText.visibility = View.GONE
        } else {
            binding.nameText.visibility = View.VISIBLE
            binding.dateText.visibility = View.VISIBLE
        }
    }
}
