/*
 * Supplies a two-page pager. Page 0 is a TravelPlanFragment built from the plan response and the
 * quotation. Page 1 is a TravelBenefitsFragment built from the vendor data and the plan response.
 */
package travel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.model.travel.TravelVendorDataResponse
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import travel.ui.TravelBenefitsFragment
import travel.ui.TravelPlanFragment

class TravelPagerAdapter(
    fm: FragmentManager,
    private val travelQuotationPlanResponse: TravelQuotationPlanResponse,
    private val viewTravelQuotation: ViewTravelQuotation,
    private val travelQuotationDataResponse: TravelVendorDataResponse
) : FragmentStatePagerAdapter(fm) {

    companion object {
        private const val PAGE_COUNT = 2
    }

    override fun getCount() = PAGE_COUNT

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager treat every existing page as removed when
        // notifyDataSetChanged is called, so both fragments are rebuilt through getItem.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Additional Details"
            1 -> "Benefits Details"
            else -> null
        }
    }

    /**
     * A position outside 0 and 1 gets an empty Fragment rather than an exception.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> TravelPlanFragment.newInstance(travelQuotationPlanResponse, viewTravelQuotation)
            1 -> TravelBenefitsFragment.newInstance(travelQuotationDataResponse, travelQuotationPlanResponse)
            else -> Fragment()
        }
    }
}
