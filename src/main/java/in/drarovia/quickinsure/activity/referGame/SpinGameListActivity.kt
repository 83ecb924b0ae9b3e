/*
 * Drives a ViewPager2 filled by TabPagerAdapter, with ReferGameViewModel as shared state. The
 * pager writes its position into currentPage. The currentPage observer reads it back: it moves the
 * pager, sets the subtitle, swipe lock and navigation bar colour, and clears the selected game on
 * page 0. Other observers show coins left, which are red when below minBalance and green otherwise
 * and are also stored in GlobalData. They also show cash won and spins left out of spinLimit. Back
 * on page 1 returns to page 0, and on any other page it finishes the activity.
 */
package `in`.drarovia.quickinsure.activity.referGame

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.referral.adapter.TabPagerAdapter
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel
import app.binding.ToolbarPagerBinding

class SpinGameListActivity : Hilt_SpinGameListActivity() {

    override fun getHomeAsUpIndicatorResource() = R.drawable.ic_clear_black_24dp

    override fun getAppbarLayoutId(): Int = R.id.app_bar

    override fun getStatusBarColor() = R.color.black

    override fun getToolbarSubtitle(): String? = "Select wheel"

    override fun getToolbarTitle() = "RAFFLE"

    private var adapter: TabPagerAdapter? = null

    internal val viewModel by viewModels<ReferGameViewModel>()

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Swipes feed the shared currentPage, which the currentPage observer below reads back
            // to sync the pager and toolbar.
            viewModel.currentPage.setIfChanged(position)
        }
    }

    private val binding by lazy { ToolbarPagerBinding.inflate(layoutInflater) }

    private fun initializeObserver() {
        observeAll(viewModel.coinsLeft) {
            binding.subtitleText.text = it.toString()
            runCatching {
                // Elvis binds tighter than `<`, so null values count as 0. For example, 40 coins
                // against a minBalance of 50 gives red, and 50 against 50 gives green.
                val color = if (viewModel.coinsLeft.value ?: 0 < viewModel.minBalance.value ?: 0)
                    R.color.colorRedMedium
                else
                    R.color.green
                ContextCompat.getColor(this, color)
            }.getOrNull()?.let {
                binding.subtitleText.setTextColor(it)
            }
            // coinsLeft must be non-null when it emits, or this throws.
            GlobalData.getInstance().setCoins(it!!)
        }

        observeAll(viewModel.cashEarned) {
            // Null or amounts below 1 produce an empty title, which hides the view. For example, 5
            // shows "You have won 5" followed by the rupee string.
            val spinTitle = if (it != null && it >= 1) {
                val rupee = getString(R.string.rupeee)
                "You have won $it$rupee in cash"
            } else {
                ""
            }

            binding.titleText.apply {
                if (spinTitle.isNotEmpty()) {
                    visibility = View.VISIBLE
                    text = spinTitle
                } else {
                    visibility = View.GONE
                }
            }
        }

        observeAll(viewModel.isSpinActive) {
            //disable pager to prevent swiping.
            binding.pager.isUserInputEnabled = !it
        }

        observeAll(viewModel.currentPage) { page ->
            supportActionBar?.subtitle =
                if (page != null && page == 0) getToolbarSubtitle() else null
            val pager = binding.pager
            // Swiping is off on page 0 and on elsewhere. The isSpinActive observer also writes
            // this flag, so whichever runs last decides.
            pager.isUserInputEnabled = (page == null || page != 0)
            if (pager.currentItem != page) {
                pager.setCurrentItem(page!!, true)
            }
            // Returning to the first page drops any game that was picked.
            if (page == 0) viewModel.currentGameSelected.value = null
            setNavigationBarColor(if (page == 0) R.color.black else R.color.white)
        }

        //observe action text to display spins left.
        observeAll(viewModel.spinsLeft) {
            // Null also takes this plain path and shows "null/limit". Only a count of exactly 0 is
            // coloured.
            if (it == null || it != 0) {
                binding.actionText.text = "$it/${viewModel.spinLimit}"
            } else {
                val spinsText = "$it/${viewModel.spinLimit}"
                val spans = SpannableStringBuilder(spinsText)
                runCatching {
                    val color = ContextCompat.getColor(this, R.color.colorRedMedium)
                    // The span covers only the count's digits, e.g. "0" in "0/3".
                    spans.setSpan(ForegroundColorSpan(color), 0,
                        it.toString().length, 0)
                }
                binding.actionText.setText(spans, TextView.BufferType.SPANNABLE)
            }
        }

        //observe min balance to recolor coins left.
        observeAll(viewModel.minBalance) {
            // Repeats the coins colour rule so that a change to minBalance alone recolours the
            // subtitle.
            runCatching {
                val color = if (viewModel.coinsLeft.value ?: 0 < viewModel.minBalance.value ?: 0)
                    R.color.colorRedMedium
                else
                    R.color.green
                ContextCompat.getColor(this, color)
            }.getOrNull()?.let { color ->
                binding.subtitleText.setTextColor(color)
            }
        }
    }

    private fun initializeWidgets() {
        adapter = TabPagerAdapter(this)
        binding.pager.run {
            adapter = this@SpinGameListActivity.adapter
            registerOnPageChangeCallback(onPageChangeCallback)
        }

        binding.appBar.viewTreeObserver.apply {
            if (isAlive)
                addOnGlobalLayoutListener {
                    // Runs on every global layout pass, so the height is published again each time
                    // the app bar is laid out.
                    viewModel.actionbarHeight.setIfChanged(binding.appBar.height)
                }
        }
    }

    override fun init() {
        hideToolbarShadow(); initializeObserver() ; initializeWidgets()
        onBackPressedDispatcher.addCallback {
            val page = viewModel.currentPage.value;
            // A null page counts as "not page 1" and closes the activity.
            if (page == null || page != 1) { finish() }
            else {
                binding.pager.setCurrentItem(0, true)
            }
        }
    }

    override fun initializeBinding() { setContentView(binding.root) }

    override fun onDestroy() {
        // Undoes the registration made in initializeWidgets.
        binding.pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroy()
    }
}
