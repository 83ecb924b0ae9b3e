/*
 * Feeds a ViewPager2 one page per FragmentCreator entry, in list order.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.FragmentCreator as CreatorEntry

internal class CreatorPagerAdapter(
    activity: FragmentActivity,
    private val creators: List<CreatorEntry>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = creators.size

    /**
     * Each fragment is built on demand by the entry at that position.
     */
    override fun createFragment(position: Int): Fragment =
        creators[position].createFragment()
}
