/*
 * Hosts a two-page deals pager, a footer radio group that mirrors the pager, a history link and an
 * action button that opens a filter fragment. The "page" intent extra picks the start page: a
 * missing extra or "all_deals" gives page 0, and any other value gives page 1. The action button
 * shows only on page 0 and while no filter is open. Opening the filter hides it, and it comes back
 * through the "closeFilter" local broadcast or when the up button pops the filter. The broadcast
 * receiver is registered in onStart and removed in onDestroy.
 */
package `in`.drarovia.quickinsure.activity.stardeals

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import app.adapters.DealsPagerAdapter
import app.binding.ScreenCoordinatorBinding
import app.util3.applyCardElevation
import deals.FilterFragment

class MyDealsActivity : BaseActivity() {

    private lateinit var binding: ScreenCoordinatorBinding
    private var mTabLayoutProfile: TabLayout? = null
    private var mViewPagerProfileScreen: ViewPager? = null
    /**
     * Resolved lazily on first use in onCreate, which comes after setContentView, so the view is
     * already in the layout.
     */
    val textViewShowHistory: TextView by lazy { findViewById<TextView>(R.id.textView_show_history)}
    /**
     * Only compared with "all_deals", so any other value selects page 1.
     */
    private var defaultPage: String = "all_deals"

    override fun getStatusBarColor(): Int = R.color.colorPrimary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenCoordinatorBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("QUICK DEALS")
        mTabLayoutProfile = findViewById<View>(R.id.tab_layout_profile) as TabLayout
        defaultPage = intent.getStringExtra("page") ?: "all_deals"
        mViewPagerProfileScreen = findViewById<View>(R.id.view_pager_profile_screen) as ViewPager
        val activity = this
        textViewShowHistory.setOnClickListener {
            activity.startActivity(Intent(activity, DealsHistory::class.java))
            activity.startFwdAnimation(activity)
        }
        binding.actionButton.setOnClickListener {
            // The filter replaces the screen_cycle container and is pushed on the back stack. The
            // action button stays hidden until a "closeFilter" broadcast arrives or the up button
            // pops the filter.
            activity.supportFragmentManager.beginTransaction().replace(R.id.screen_cycle, FilterFragment()).addToBackStack(null).commit()
            activity.binding.actionButton.visibility = View.GONE
        }
        setupProfileTabs( if(defaultPage != "all_deals") 1 else 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeFilter)
    }

    /**
     * A single receiver instance lets onStart and onDestroy unregister the same object that was
     * registered.
     */
    private val closeFilter = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.actionButton.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // A non-empty back stack means the filter fragment is open. Popping it returns to the
            // pager, so the action bar and action button are shown again.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportActionBar!!.show()
                supportFragmentManager.popBackStack()
                binding.actionButton.visibility = View.VISIBLE
            } else {
                finishWithBackAnimation()
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white)
        // Unregistering first keeps the receiver from being added twice when onStart runs again
        // after onStop, because it is otherwise removed only in onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeFilter)
        LocalBroadcastManager.getInstance(this).registerReceiver(closeFilter, IntentFilter("closeFilter"))
    }

    /**
     * Links the radio group and the pager so each follows the other. It then applies the footer
     * and action-button state for the start position and selects that page once the pager has been
     * laid out.
     */
    fun setupProfileTabs(position: Int) {
        mViewPagerProfileScreen!!.adapter = DealsPagerAdapter(this@MyDealsActivity, supportFragmentManager)
        val activity = this
        // Radio id one maps to page 0 and id two to page 1. applyCardElevation receives the
        // checked button first.
        binding.footerBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.one -> {
                    activity.mViewPagerProfileScreen!!.setCurrentItem(0, true)
                    binding.footerBinding.apply {
                        activity.applyCardElevation(radioButton1,radioButton2)
                    }
                }
                R.id.two -> {
                    activity.mViewPagerProfileScreen!!.setCurrentItem(1, true)
                    binding.footerBinding.apply {
                        activity.applyCardElevation(radioButton2,radioButton1)
                    }
                }
            }
        }
        mViewPagerProfileScreen!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Page 0 shows the action button and hides textView2, and any other page does the
            // reverse, which keeps the button off while the second page is in view.
            override fun onPageSelected(position: Int) {
                binding.footerBinding.apply {
                    when (position) {
                        0 -> {
                            radioButton1.isChecked = true
                            textView2!!.visibility = View.INVISIBLE
                            activity.binding.actionButton.visibility = View.VISIBLE
                        }
                        else -> {
                            radioButton2.isChecked = true
                            textView2!!.visibility = View.VISIBLE
                            activity.binding.actionButton.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        })
        // The same state is applied directly for the start position, because the pager may already
        // be on that page and onPageSelected need not fire. Checking a radio button here also goes
        // through the group listener set above.
        binding.footerBinding.apply {
            when (position) {
                0 -> {
                    radioButton1.isChecked = true
                    textView2.visibility = View.INVISIBLE
                    activity.binding.actionButton.visibility = View.VISIBLE
                }
                else -> {
                    radioButton2.isChecked = true
                    textView2.visibility = View.VISIBLE
                    activity.binding.actionButton.visibility = View.INVISIBLE
                }
            }
        }
        // Posting the change makes it run after the pager has been laid out with its new adapter.
        mViewPagerProfileScreen?.post {
            activity.mViewPagerProfileScreen!!.setCurrentItem(position, true)
        }
    }
}
