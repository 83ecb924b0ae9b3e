/*
 * Feeds a two-page FragmentPagerAdapter. Position 0 builds the all-deals fragment and position 1
 * the my-deals fragment, each with an upper-case tab title. getCount keeps the pager to those two
 * positions.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import deals.AllDealsFragment
import deals.MyDealsFragment

class DealsPagerAdapter(
    activity: FragmentActivity, fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    companion object DealsPagerCompanion {
        private const val PAGE_COUNT = 2
    }

    override fun getCount(): Int = PAGE_COUNT

    /**
     * Any position other than 0 or 1 gets a blank Fragment here and a null title below.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AllDealsFragment.create()
            1 -> MyDealsFragment.newInstance()
            else -> Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "ALL DEALS"
            1 -> "MY DEALS"
            else -> null
        }
    }
}
