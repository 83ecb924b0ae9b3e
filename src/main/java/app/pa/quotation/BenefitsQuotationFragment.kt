/*
 * Shows one vendor's quotation benefits in three lists, with the vendor name and logo above them
 * and a reward line that follows the shared view model. The quotation arrives through the fragment
 * arguments under "quotationData". The request that carries the benefit lists is handed in by
 * setPaQuotationRequest from newInstance and is held only in a field. setUpViews reads the
 * argument and passes it to bindQuotation, which reads binding, so createContentView must have run
 * first. With no request set, only the header, logo and reward line are filled.
 */
package app.pa.quotation

import android.os.Bundle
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
import app.adapter.BenefitsAdapter
import app.binding.RecyclerPanelBinding3
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.pa.Benefit
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import java.util.Locale

class BenefitsQuotationFragment() : BaseFragment() {

    private lateinit var binding: RecyclerPanelBinding3
    /**
     * Null until setPaQuotationRequest runs; while it stays null, bindQuotation stops right after
     * setting up the reward line.
     */
    private var paQuotationRequest: CreatePAQuotationRequest? = null
    /**
     * Scoped to the host activity, so isRewardShown reflects state shared across the activity
     * rather than this fragment's own.
     */
    private val viewModel: HealthViewModel by activityViewModels()
    companion object BenefitsQuotationFactory {

        fun newInstance(
            quotation: VendorQuotation,
            paQuotationRequest : CreatePAQuotationRequest
        ): BenefitsQuotationFragment {
            val fragment = BenefitsQuotationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("quotationData", quotation)
                }
            }
            // The request is not put in the Bundle, so it exists only on this fragment instance.
            fragment.setPaQuotationRequest(paQuotationRequest)
            return fragment
        }
    }

    fun setPaQuotationRequest (m : CreatePAQuotationRequest?){
        paQuotationRequest = m
    }

    override fun getToolbarTitle() = "QUOTATION DETAILS"

    override fun shouldHaveOptionsMenu() = true






    override fun setUpViews() {
        arguments?.getParcelable<VendorQuotation>("quotationData")?.let { bindQuotation(it) }
    }

    /**
     * Fills the header from the quotation first, then, if a request is set, builds the three lists
     * from its vendorData; a missing vendorData or an empty benefits list shows subtitleText
     * instead.
     */
    private fun bindQuotation(data: VendorQuotation) = with(binding) {
        if(data.vendorName != null){
            descriptionText.text = data.vendorName
        }

        // A null or empty logo URL skips Glide and shows the default icon; otherwise the loading
        // drawable shows during the load and the default icon replaces it on error.
        if(TextUtils.isEmpty(data.vendor_logo)){
            iconImage.setImageResource(R.drawable.ic_insurance)
        } else {
            Glide.with(this@BenefitsQuotationFragment)
                .load(data.vendor_logo)
                .placeholder(R.drawable.load_ic)
                .error(R.drawable.ic_insurance)
                .into(iconImage)
        }

        // Runs on each emission of isRewardShown, so the header is shown, hidden or rewritten
        // whenever the flag changes.
        observeAll(viewModel.isRewardShown){
            if(it){
                headerText.visibility = View.VISIBLE
                if(data.reward_point > 0){
                    val d = data.reward_point
                    // %.0f rounds to a whole number, e.g. 250.0 gives "250"; appending "  ARP"
                    // makes "250  ARP", so the span covers indices 3 to 8.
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

                    headerText.setText(spannable, TextView.BufferType.SPANNABLE)

                } else {
                    // A zero or negative reward shows this fixed string instead of a number.
                    headerText.setText(R.string.hcf_lower_tenure)

                }
            } else {
                headerText.visibility = View.GONE
            }
        }

        // Everything below needs the request, so without it the three lists get no adapter.
        if (paQuotationRequest == null) return@with

        if(paQuotationRequest!!.vendorData != null && !paQuotationRequest!!.vendorData!!.benefits.isNullOrEmpty()) {
            subtitleText.visibility  = View.GONE



            // Safe to force here because the check above rejected a null vendorData and a null or
            // empty list.
            val benefitsList = paQuotationRequest!!.vendorData!!.benefits!!
            // Each order must parse as an integer, since toInt is applied to every entry during
            // the sort.
            if(benefitsList.size > 1) {
                // Sorts the request's own list in place
                benefitsList.sortWith(compareBy { it.order.toInt() })
            }
            // prevOrder is updated for every item, skipped ones included, so an entry is dropped
            // whenever the item just before it has the same order. E.g. valid benefits with orders
            // 1, 1, 2 keep the first 1 and the 2, and a "#" entry with order 3 followed by a valid
            // one with order 3 keeps neither.
            var prevOrder = ""
            val formattedItems = ArrayList<Benefit>()


            // Keeps only real "benefits" entries, skipping consecutive duplicates of the same order
            benefitsList.forEach { item ->
                var included = false
                // The type match ignores case, so "Benefits" and "BENEFITS" also pass.
                if (item.benefit_type.lowercase(Locale.ROOT) == "benefits") {
                    if(!(item.benefit_value == "#") && !item.benefit_value.isNullOrEmpty()){
                        if (item.order != prevOrder) {
                            included = true
                        }
                    }
                }
                prevOrder = item.order
                if(included) {
                    formattedItems.add(item )
                }
            }
            val finalList = ArrayList<Benefit>(formattedItems)
            val benefitsAdapter = BenefitsAdapter(finalList,baseActivity)
            bottomList.layoutManager = LinearLayoutManager(baseActivity ,LinearLayoutManager.VERTICAL, false)
            bottomList.adapter = benefitsAdapter


            // The two short-form lists go to their adapters unfiltered and unsorted, unlike the
            // benefits list above.
            val shortNotesList = paQuotationRequest!!.vendorData!!.shortFormOtherBenefitList
            val shortNotesAdapter = BenefitsAdapter(shortNotesList,baseActivity)
            itemList.layoutManager = LinearLayoutManager(baseActivity ,LinearLayoutManager.VERTICAL, false)
            itemList.adapter = shortNotesAdapter


            val shortBenefitList = paQuotationRequest!!.vendorData!!.shortFormAdditionalBenefitList
            val shortBenefitAdapter = BenefitsAdapter(shortBenefitList,baseActivity)
            topList.layoutManager = LinearLayoutManager(baseActivity ,LinearLayoutManager.VERTICAL, false)
            topList.adapter = shortBenefitAdapter

        } else {
            subtitleText.visibility  = View.VISIBLE
        }




    }


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = RecyclerPanelBinding3.inflate(inflater, container, false)
        return binding.root
    }

}
