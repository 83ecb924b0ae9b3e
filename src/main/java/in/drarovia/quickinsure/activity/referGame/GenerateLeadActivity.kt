/*
 * Keeps a two-page ViewPager, a two-button radio group and the view model's currentPage in step
 * with each other. A swipe checks the matching radio button and writes the position to
 * currentPage. A change to currentPage made elsewhere moves the pager. Checking a radio button
 * moves the pager and raises that button's card. The toolbar's coins item uses a custom action
 * view that opens the coins history bottom sheet.
 */
package `in`.drarovia.quickinsure.activity.referGame

import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.adapters.GenerateLeadPagerAdapter
import app.injection.CoinsHistoryBottomSheet
import app.util.AppUtils
import app.util.DebouncedClickListener
import app.util3.applyCardElevation
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel
import app.binding.ConstraintRootBinding
import app.binding.RadioRelativeBinding

@AndroidEntryPoint
class GenerateLeadActivity : Hilt_GenerateLeadActivity() {

    override fun getToolbarTitle() = "REFER & RAFFLE"

    val binding by lazy { RadioRelativeBinding.inflate(layoutInflater) }

    val viewModel by viewModels<ReferGameViewModel>()

    override fun getStatusBarColor() = Color.TRANSPARENT

    private fun initializeWidgets() {
        val binding = binding
        useZeroElevationAppBar();doNotAddHeaderShadowOnScroll()
        val pager = binding.contentTwo.viewPager
        pager.adapter = GenerateLeadPagerAdapter(this)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 checks the second button.
                val tab = binding.run { if (position == 0) firstRadio else secondRadio }
                binding.radioGroup.check(tab.id)
                AppUtils.hideKeyboard(this@GenerateLeadActivity)
                // Writing the position back means the currentPage observer below finds it equal to
                // pager.currentItem and leaves the pager alone.
                viewModel.currentPage.value = position
            }

            override fun onPageScrollStateChanged(state: Int) {  }
        })

        observeAll(viewModel.currentPage) {
            // Without this check, a value just written by onPageSelected would set the same page
            // again.
            if (it != pager.currentItem) {
                // currentPage must be non-null whenever it emits, or this throws.
                pager.setCurrentItem(it!!, true)
            }
        }

        binding.radioGroup.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                binding.firstRadio.id -> {
                    // The guard stops a check caused by a swipe from setting the page the pager is
                    // already on.
                    if (pager.currentItem != 0) pager.currentItem = 0
                    applyCardElevation(binding.firstRadio, binding.secondRadio) //activate 1st radio tab.
                }

                binding.secondRadio.id -> {
                    if (pager.currentItem != 1) pager.currentItem = 1
                    applyCardElevation(binding.secondRadio, binding.firstRadio) //activate 2nd radio tab.
                }
            }
        }
    }

    override fun init() { initializeWidgets() }

    override fun initializeBinding() { setContentView(binding.root) }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.referral,menu)
        val binding = ConstraintRootBinding.inflate(layoutInflater)
        // The custom action view takes the taps itself, so the history sheet is opened from this
        // debounced listener.
        DebouncedClickListener.setOnClickAction(binding.root) {onHistoryClicked()}
        menu?.findItem(R.id.coins_action)?.actionView = binding.root
        return true
    }

    internal fun onHistoryClicked() {
        val history = CoinsHistoryBottomSheet(this)
        history.show(supportFragmentManager, "LeadRewardHistoryBottomSheet")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.coins_action -> {
                // Opens the history only while the item's action view is not expanded; every other
                // case goes to the superclass.
                if (!item.isActionViewExpanded) {
                    onHistoryClicked()
                    return true
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
