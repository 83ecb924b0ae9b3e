/*
 * Supplies a fragment pager with a fixed count of two pages, each titled by position and built by
 * a newInstance factory. Positions without a case get a null title and an empty Fragment.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.health.endorsement.EndorsementListFragment
import app.health.endorsement.HealthEndorsementFragment
import app.health.endorsement.PaFragment

class InsurancePagerAdapter(activity: FragmentActivity, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    companion object {
        private val PAGE_COUNT = 2
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Motor"
            1 -> "Health"
            2 -> "Personal Accident"
            else -> null
        }
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so each
     * factory builds a fresh instance.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> EndorsementListFragment.newInstance()
            1 -> HealthEndorsementFragment.newInstance()
            2 -> PaFragment.newInstance()
            else -> Fragment()
        }
    }
}
