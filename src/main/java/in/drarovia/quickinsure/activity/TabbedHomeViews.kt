package `in`.drarovia.quickinsure.activity

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.binding.EmptyStateBinding
import app.binding.MotionHeaderBinding
import app.binding.TabbedHomeBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout

// The views of the product index (layout tabbed_home) under the names that MainActivityV2 reads.
// TabbedHomeBinding holds them under other names: the two tabs quotation and business, the four
// quotation state filters all, failed, lead and pending, in the order of their ids.

internal val TabbedHomeBinding.indexAppbar: AppBarLayout get() = appBarLayout
internal val TabbedHomeBinding.pager: ViewPager2 get() = homeContainer
// The label of the create button, hidden while the pages scroll down.
internal val TabbedHomeBinding.titleText: TextView get() = textView

internal val TabbedHomeBinding.tabRadio: RadioGroup get() = navBar
// HealthQuotationFragment hides the tabs under this name while it shows critical illness.
internal val TabbedHomeBinding.tabGroup: RadioGroup get() = navBar
internal val TabbedHomeBinding.radioButtonQuotation: RadioButton get() = rbAllApps
internal val TabbedHomeBinding.radioButtonBusiness: RadioButton get() = rbAppsUpdates

internal val TabbedHomeBinding.radioGroupQuoteState: RadioGroup get() = rgUsNavAppBar
internal val TabbedHomeBinding.filterOne: RadioButton get() = rbUsNavAppBar
internal val TabbedHomeBinding.filterTwo: RadioButton get() = rbUsNavAppbarWithUpdates
internal val TabbedHomeBinding.filterThree: RadioButton get() = rbUsNavDrawer
internal val TabbedHomeBinding.filterFour: RadioButton get() = rbUsNavDrawerWithUpdates

internal val TabbedHomeBinding.createTpButton: View get() = search
internal val TabbedHomeBinding.comingSoon: View get() = viewEmptyWrapper
internal val TabbedHomeBinding.paddedView: View get() = overUsNavViewLabel

// The deal banner and the conversions header above the tabs.
internal val TabbedHomeBinding.shimmerLayout: ShimmerFrameLayout get() = containerShimmerLayout
internal val TabbedHomeBinding.shimmerBinding: MotionHeaderBinding get() = headerViewShimmer
// BaseFragment moves the same header between its states as the pages scroll.
internal val TabbedHomeBinding.motionLayout: MotionHeaderBinding get() = headerViewShimmer
internal val MotionHeaderBinding.count: TextView get() = caption

// The message shown when the pages cannot be built.
internal val TabbedHomeBinding.headerBinding: EmptyStateBinding get() = viewEmpty
internal val EmptyStateBinding.messageView: TextView get() = messageText
