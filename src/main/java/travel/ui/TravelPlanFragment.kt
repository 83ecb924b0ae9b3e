/*
 * Shows one travel plan card: insurance type, plan name, cover, premium, vendor logo and name, a
 * reward line, and a list of traveller relations with ages. newInstance serializes the plan
 * response and the quotation view into arguments. setUpViews reads them back in loadArguments and
 * passes them to bindPlanDetails. The reward text follows the activity-scoped view model's
 * isRewardShown stream. The private extension getters at the end map the labels used in the bind
 * code onto the card's views.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerPanelBinding4
import app.travel.MemberAgeAdapter
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.travel.MemberRelationAge
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import travel.viewmodel.TravelInsuranceViewModel

class TravelPlanFragment: BaseFragment() {

    companion object {
        /**
         * Both values are read back under the same keys with plain casts in loadArguments, so
         * neither may be null.
         */
        fun newInstance(travelQuotationPlanResponse: TravelQuotationPlanResponse, viewTravelQuotation: ViewTravelQuotation): TravelPlanFragment {
            val travelFragment = TravelPlanFragment()
            val bundle = Bundle()
            bundle.putSerializable("travelQuotationPlanResponse", travelQuotationPlanResponse)
            bundle.putSerializable("viewTravelQuotation", viewTravelQuotation)
            travelFragment.arguments = bundle
            return travelFragment
        }
    }

    private val viewModel: TravelInsuranceViewModel by  activityViewModels()

    private lateinit var binding: RecyclerPanelBinding4
    /**
     * This list is reused across binds and cleared before it is refilled, so relations are not
     * listed twice.
     */
    private val memberRelationAges = ArrayList<MemberRelationAge>()
    private lateinit var mTravelAdditionalDetailsAdapter: MemberAgeAdapter;

    override fun getToolbarTitle(): String = baseActivity.getString(R.string.title_quotation_details)

    override fun shouldHaveOptionsMenu(): Boolean {
        return true;
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RecyclerPanelBinding4.inflate(inflater, container, false)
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
            val travelQuotationPlanResponse =
                arguments.getSerializable("travelQuotationPlanResponse") as TravelQuotationPlanResponse

            val viewTravelQuotation =
                arguments.getSerializable("viewTravelQuotation") as ViewTravelQuotation
            bindPlanDetails(travelQuotationPlanResponse, viewTravelQuotation)
        }
    }

    private fun bindPlanDetails(
        travelQuotationPlanResponse: TravelQuotationPlanResponse,
        viewTravelQuotation: ViewTravelQuotation
    ) {

        val quotation = viewTravelQuotation.travelQuotation
        // When the quotation is null, the type label and the member list keep their previous
        // state.
        if (quotation!=null) {
            if (!TextUtils.isEmpty(quotation.travel_type)) {
                // Any non-empty type other than "family_insurance", compared ignoring case, is
                // labelled individual. For example, "FAMILY_INSURANCE" gives family and "single"
                // gives individual.
                if (quotation.travel_type.equals(
                        "family_insurance",
                        ignoreCase = true
                    )
                ) {
                    binding.label1.text = "Family Insurance"
                } else {
                    binding.label1.text = "Individual Insurance"
                }
            }
        }

        if (!TextUtils.isEmpty(travelQuotationPlanResponse.plan_name)) {
            binding.label2.text = travelQuotationPlanResponse.plan_name
        }
        if (!TextUtils.isEmpty(travelQuotationPlanResponse.vendor_logo)) {
            Glide.with(baseActivity)
                .load(travelQuotationPlanResponse.vendor_logo)
                .placeholder(R.drawable.ic_vendor_logo_placeholder)
                .error(R.drawable.smiley_ulala)
                .into(binding.image)
        } else {
            binding.image.setImageResource(R.drawable.smiley_ulala)
        }
        if (!TextUtils.isEmpty(travelQuotationPlanResponse.vendor_name)) {
            binding.label5.text = travelQuotationPlanResponse.vendor_name
        }
        // Here the plan is never null, so isRewardShown alone decides whether the reward text is
        // visible.
        observeAll(viewModel.isRewardShown) { isRewardShown ->
            if (isRewardShown) {
                binding.emptyText.visibility = View.VISIBLE
                if (travelQuotationPlanResponse.reward_point == 0.0) {
                    binding.emptyText.setText(R.string.info_no_reward_points)
                } else {
                    // The amount is points × 15 with no decimals. For example, 8.6 points show "9"
                    // and an amount of "129" after the currency string.
                    val redeemAmountValue = String.format(
                        getString(R.string.currency_rupee) + "%.0f",
                        travelQuotationPlanResponse.reward_point * 15
                    )

                    val sRewardPoints = String.format("%.0f", travelQuotationPlanResponse.reward_point)
                    val builder = SpannableStringBuilder(sRewardPoints)
                    val redColor = ContextCompat.getColor(baseActivity, R.color.arpPrimary500)
                    builder.append(" ARP ", ForegroundColorSpan(redColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append("($redeemAmountValue)")
                    binding.emptyText.setText(builder, TextView.BufferType.SPANNABLE)
                }
            } else {
                binding.emptyText.visibility = View.GONE
            }
        }
        // The premium is shown with no decimals. For example, 1249.6 becomes the currency string
        // followed by "1250".
        binding.label4.text =
            getString(R.string.currency_rupee) + String.format(
                "%.0f",
                travelQuotationPlanResponse.total_premium
            )

        // The cover's string form is appended after "$ ". For example, a cover of 50000 shows "$
        // 50000".
        binding.label3.text =
            "$ " + travelQuotationPlanResponse.cover

        if (quotation!=null) {
            memberRelationAges.clear()
            // Only list member ages when traveller ages are present.
            if (quotation.traveller_ages != null && quotation.traveller_ages.size > 0) {
                val travelAgeHash = quotation.travelAgeHash
                // Relations are added in a fixed order: Self, Spouse, Child1, Child2, Father,
                // Mother. Each relation whose age is empty is left out, so a hash with only self
                // and mother set yields two rows.
                if (!TextUtils.isEmpty(travelAgeHash.self)) {
                    memberRelationAges.add(
                        MemberRelationAge(
                            "Self",
                            travelAgeHash.self
                        )
                    )
                }
                if (!TextUtils.isEmpty(travelAgeHash.spouse)) {
                    memberRelationAges.add(
                        MemberRelationAge(
                            "Spouse",
                            travelAgeHash.spouse
                        )
                    )
                }
                if (!TextUtils.isEmpty(travelAgeHash.child1)) {
                    memberRelationAges.add(
                        MemberRelationAge(
                            "Child1",
                            travelAgeHash.child1
                        )
                    )
                }
                if (!TextUtils.isEmpty(travelAgeHash.child2)) {
                    memberRelationAges.add(
                        MemberRelationAge(
                            "Child2",
                            travelAgeHash.child2
                        )
                    )
                }
                if (!TextUtils.isEmpty(travelAgeHash.father)) {
                    memberRelationAges.add(
                        MemberRelationAge(
                            "Father",
                            travelAgeHash.father
                        )
                    )
                }
                if (!TextUtils.isEmpty(travelAgeHash.mother)) {
                    memberRelationAges.add(
                        MemberRelationAge(
                            "Mother",
                            travelAgeHash.mother
                        )
                    )
                }

                // Each bind builds a new adapter over the shared list. The layout manager is set
                // before the adapter is attached.
                mTravelAdditionalDetailsAdapter = MemberAgeAdapter(baseActivity, memberRelationAges)

                binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
                binding.recyclerView.adapter = mTravelAdditionalDetailsAdapter
            }
        }
    }
}

// The plan card (RecyclerPanelBinding4) holds these views under other names: the five labels in
// order, the vendor logo, the reward text and the member-age list.
private val RecyclerPanelBinding4.label1 get() = subTextView
/**
 * Each getter returns the binding's own view, so writing through label2 changes subTextView2
 * directly.
 */
private val RecyclerPanelBinding4.label2 get() = subTextView2
private val RecyclerPanelBinding4.label3 get() = subTextView4
private val RecyclerPanelBinding4.label4 get() = subTextView5
private val RecyclerPanelBinding4.label5 get() = subTextView6
private val RecyclerPanelBinding4.image get() = textView8
private val RecyclerPanelBinding4.emptyText get() = mainCategorygy
private val RecyclerPanelBinding4.recyclerView get() = mainCategory
