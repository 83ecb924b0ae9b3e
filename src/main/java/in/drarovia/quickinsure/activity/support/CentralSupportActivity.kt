/*
 * Builds the support screen and picks between two layouts based on the current window width.
 * calculateWindowSizeClass measures the window and calls either setupProfileSplit, which places
 * ContactFragment and TicketsFragment in two containers, or setupProfileTabs, which shows a
 * ViewPager2 kept in step with a two-button radio group. The choice is made once in onCreate and
 * again whenever the helper view added there sees a configuration change. Both setups toggle the
 * same views' visibility, so whichever ran last decides what is shown.
 */
package `in`.drarovia.quickinsure.activity.support

import app.adapters.TabPagerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.contact.ContactFragment
import app.contact.TicketsFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MainPagerBinding
import app.util3.applyCardElevation
import app.util3.dpToPx
import androidx.window.layout.WindowMetricsCalculator

/**
 * Support screen hosting the relationship-manager and raise-ticket fragments,
 * side by side on wide windows and as two tabs otherwise.
 */
@AndroidEntryPoint
class CentralSupportActivity : Hilt_CentralSupportActivity() {

    /**
     * Inflated in onCreate before calculateWindowSizeClass runs, because both setup methods read
     * it.
     */
    private lateinit var binding: MainPagerBinding

    /** Tab layout, used when the window is narrower than 840dp. */
    private fun setupProfileTabs() {
        // A null outline provider means the panel casts no elevation shadow.
        binding.panel.root.outlineProvider = null
        binding.linearLayout.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        binding.radioGroup.visibility = View.VISIBLE
        binding.viewPager.adapter = TabPagerAdapter(this)

        // The radio listener and the page callback below drive each other, and the currentItem and
        // isChecked guards stop them looping. Tapping the second radio on page 0 calls
        // setCurrentItem(1). onPageSelected(1) then finds firstRadio already unchecked by the
        // group and does nothing.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.firstRadio.id) {
                if (binding.viewPager.currentItem == 1) {
                    binding.viewPager.setCurrentItem(0, true)
                    applyCardElevation(binding.root.context, binding.firstRadio, binding.secondRadio)
                }
            } else {
                if (binding.viewPager.currentItem == 0) {
                    binding.viewPager.setCurrentItem(1, true)
                    applyCardElevation(binding.root.context, binding.secondRadio, binding.firstRadio)
                }
            }
        }

        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on swipe.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    if (binding.secondRadio.isChecked) {
                        binding.firstRadio.isChecked = true
                        applyCardElevation(binding.root.context, binding.firstRadio, binding.secondRadio)
                    }
                } else {
                    if (binding.firstRadio.isChecked) {
                        binding.secondRadio.isChecked = true
                        applyCardElevation(binding.root.context, binding.secondRadio, binding.firstRadio)
                    }
                }
            }
        })
    }

    /** Side-by-side layout, used when the window is at least 840dp wide. */
    private fun setupProfileSplit() {
        binding.panel.root.outlineProvider = null
        binding.viewPager.visibility = View.GONE
        binding.radioGroup.visibility = View.GONE
        binding.linearLayout.visibility = View.VISIBLE

        // Any failure while enabling outline clipping is swallowed so the split layout still goes
        // ahead.
        kotlin.runCatching {
            binding.firstContainer.clipToOutline = true
            binding.secondContainer.clipToOutline = true
        }

        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.setReorderingAllowed(true)

        // replace rather than add, so re-running this on a configuration change swaps in fresh
        // fragments instead of stacking new ones over old ones.
        transaction.replace(binding.firstContainer.id, ContactFragment::class.java, null, "RelationshipManager")
        transaction.replace(binding.secondContainer.id, TicketsFragment::class.java, null, "RaiseTicketFragment")
        transaction.commit()
    }

    /** Picks the split layout for windows at least 840dp wide, tabs otherwise. */
    internal fun calculateWindowSizeClass() {
        // The bounds width is in pixels despite the name, which is why the 840 threshold goes
        // through dpToPx before comparing. If the converted threshold is 1680px, a 1600px-wide
        // window gets the tabs.
        val widthInDps = WindowMetricsCalculator
            .getOrCreate()
            .computeCurrentWindowMetrics(this@CentralSupportActivity)
            .bounds
            .width()

        // Any exception from the split setup falls back to the tab layout.
        try {
            if (widthInDps >= 840.dpToPx(resources)) {
                setupProfileSplit()
            } else {
                setupProfileTabs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            setupProfileTabs()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = MainPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.panel.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle("SUPPORT")
        }

        // Helper view that re-evaluates the layout on configuration changes
        binding.frameLayout.addView(object : View(this@CentralSupportActivity) {
            override fun onConfigurationChanged(newConfig: Configuration?) {
                super.onConfigurationChanged(newConfig)
                // Re-runs the whole layout choice, including the fragment replace or the adapter
                // reset.
                calculateWindowSizeClass()
            }
        })

        // Sets the initial layout; later changes come only through the helper view above.
        calculateWindowSizeClass()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up button finishes the screen and plays the back transition; any other item
                // goes to the superclass.
                finish()
                startBackAnimation(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getStatusBarColor() = 0

    // Color resource id
    override fun getNavigationBarColor() = 2131099855
}
