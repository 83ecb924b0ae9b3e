/*
 * Backs a two-page quotation pager. Page 0 shows additional details and page 1 shows benefits
 * built from the vendor quotation and the health quotation request. Titles and fragments follow
 * the same position order.
 */
package app.calllist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.fragment.health.HealthQuotationDetailFragment
import app.fragment.health.QuotationDetailsFragment
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class QuotationPagerAdapter(activity: FragmentActivity, fm: FragmentManager, private val quotation: VendorQuotation, private var healthQuotationRequest: CreateHealthQuotationRequest) : FragmentStatePagerAdapter(fm) {
    companion object {
        private const val PAGE_COUNT = 2
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE: pages are recreated whenever the data changes
        return -2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Additional Details"
            1 -> "Benefits Details"
            else -> null
        }
    }

    /**
     * Called only when the pager has no fragment for a position. Since the count is 2, the empty
     * fallback fragment is not requested through the pager.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> QuotationDetailsFragment.newInstance()
            1 -> HealthQuotationDetailFragment.newInstance(quotation, healthQuotationRequest)
            else -> Fragment()
        }
    }

}
