/*
 * Maps each ViewPager2 position to a new fragment. The companion constants give callers the tab
 * indices and the page count.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.contact.ContactFragment
import app.contact.TicketsFragment

/**
 * ViewPager2 adapter for the two tabs: Contact, Tickets.
 */
class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        const val TAB_CONTACT  = 0
        const val TAB_TICKETS  = 1
        const val TAB_COUNT    = 2
    }

    /**
     * Only positions 0 and 1 are requested, since the count is TAB_COUNT; any other position gets
     * an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        TAB_CONTACT  -> ContactFragment.newInstance()
        TAB_TICKETS  -> TicketsFragment.newInstance()
        else         -> Fragment()
    }

    override fun getItemCount(): Int = TAB_COUNT
}
