/*
 * Builds the two swipeable pages for one vendor quotation: an additional-details page and a
 * benefits page, both made from the same quotation and request given to the constructor. The
 * titles and the count of pages are fixed.
 */
package app.pa.quotes

import app.pa.quotation.BenefitsQuotationFragment
import app.pa.quotation.PaQuotationDetailFragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class QuotationDetailsPagerAdapter(activity: FragmentActivity, fm: FragmentManager, private val quotation: VendorQuotation, private var paQuotationRequest: CreatePAQuotationRequest) : FragmentStatePagerAdapter(fm) {

    /**
     * The count is always two, so the pager only asks getItem and getPageTitle for positions 0 and
     * 1.
     */
    override fun getCount(): Int {
        return PAGE_COUNT
    }

    // POSITION_NONE: pages are recreated whenever the data set changes
    override fun getItemPosition(obj: Any): Int {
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
     * Each call creates a new fragment instance, and the state adapter saves page state when a
     * page leaves the screen.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PaQuotationDetailFragment.newInstance(quotation, paQuotationRequest)
            1 -> BenefitsQuotationFragment.newInstance(quotation, paQuotationRequest)
            else -> Fragment()
        }
    }

    companion object {
        private val PAGE_COUNT = 2
    }
}
