/*
 * Maps a list of screen titles to profile fragments for a ViewPager2. Lookups fall back to
 * position 0 or the "Personal" title instead of failing.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.profile.BankDetailsFragment
import app.profile.ProfileFragment
import `in`.drarovia.quickinsure.fragment.profile.ChangePasswordFragment

/** Host for the profile screens. Index <-> screen title via [indexOf]/[screenAt]. */
class ScreenPagerAdapter(
    activity: FragmentActivity,
    private val screens: List<String>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = screens.size

    /**
     * An unknown title or an out-of-range position produces an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment = when (screens.getOrNull(position)) {
        "Personal" -> ProfileFragment()
        "Bank Details" -> BankDetailsFragment()
        "Change Password" -> ChangePasswordFragment()
        else -> Fragment()
    }

    fun indexOf(screen: String): Int {
        val i = screens.indexOf(screen)
        // For example, indexOf("Settings") finds -1 and returns 0.
        return if (i == -1) 0 else i
    }

    fun screenAt(position: Int): String = screens.getOrNull(position) ?: "Personal"
}
