/*
 * Supplies a two-page ViewPager2 with fragments tied to the activity's fragment manager and
 * lifecycle, placing GameListFragment at position 0 and SpinWheelFragment at position 1.
 */
package app.referral.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.injection.GameListFragment
import app.injection.SpinWheelFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

class TabPagerAdapter(mActivity: BaseToolbarActivity) : FragmentStateAdapter(
    mActivity.supportFragmentManager, mActivity.lifecycle
) {
    private val activity = mActivity
    /**
     * A new fragment is built on each call; any position other than 0 yields SpinWheelFragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0)
            GameListFragment()
        else
            SpinWheelFragment()

    override fun getItemCount() = 2
}
