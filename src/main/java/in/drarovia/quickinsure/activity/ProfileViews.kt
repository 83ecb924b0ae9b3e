package `in`.drarovia.quickinsure.activity

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import app.binding.IncludedLayoutBinding
import app.binding.ToBeRevisedBinding
import app.binding.ViewPagerTabsBinding

// The views of the profile screen (layout view_pager_tabs) under the names that ProfileActivity
// reads: the included toolbar, the included message, the pages and the tabs bank details, change
// password and personal.

internal val ViewPagerTabsBinding.content: IncludedLayoutBinding get() = includedLayout
internal val ViewPagerTabsBinding.navigation: ToBeRevisedBinding get() = icbarNavHostFragment
internal val ViewPagerTabsBinding.pager: ViewPager2 get() = mainPager
internal val ViewPagerTabsBinding.tabGroup: RadioGroup get() = tltlMw
internal val ViewPagerTabsBinding.tabButton1: RadioButton get() = textfrOr
internal val ViewPagerTabsBinding.tabButton2: RadioButton get() = titleTextView
internal val ViewPagerTabsBinding.tabButton3: RadioButton get() = titleTextView2
