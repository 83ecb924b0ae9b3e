/*
 * Supplies two pages to a pager in a toolbar activity: the referral page at position 0 and the
 * leads list at any other position.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.injection.LeadsFragment
import app.injection.ReferGameFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

class GenerateLeadPagerAdapter(activity: BaseToolbarActivity) : FragmentPagerAdapter(
  activity.supportFragmentManager,
  BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
  override fun getCount(): Int = 2

  override fun getItem(position: Int): Fragment {
    return when (position) {
      0 -> ReferGameFragment()
      else -> LeadsFragment()
    }
  }
}
