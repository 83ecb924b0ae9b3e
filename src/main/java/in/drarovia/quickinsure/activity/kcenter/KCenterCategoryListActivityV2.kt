/*
 * Shows paged slides in a ViewPager2 with dot indicators and arrow buttons. The options menu
 * filters them by category, and a tapped slide opens as an in-app link, a PDF download or a web
 * view. The lateinit binding must be set by initializeBinding before init runs. init loads the
 * intent into the view model, fetches categories only when none are held, and then wires the pager
 * and observers. A new queryParams value refreshes the adapter, while pages from pagingSlides flow
 * into it through collectLatest.
 */
package `in`.drarovia.quickinsure.activity.kcenter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import app.binding.PagerBinding
import app.download.DownloadController as DownloadActivityDelegate
import app.kcenter.ui.SlideClickListener as KCenterActionListener
import app.kcenter.ui.SlideWithVideoAdapter
import app.util3.booleanToVisibilityGone

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.WebviewActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import `in`.drarovia.quickinsure.v2.viewmodels.utils.KCenterViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class KCenterCategoryListActivityV2 : BaseToolbarActivity(), KCenterActionListener {
    val viewModel: KCenterViewModel by viewModels()

    /**
     * Used only by openPdf to download slides whose link ends in .pdf.
     */
    private val downloadActivityDelegate = DownloadActivityDelegate(this)

    /**
     * Nullable with a private setter; initializeWidgets creates a new adapter if it is found null.
     */
    var adapter: SlideWithVideoAdapter? = SlideWithVideoAdapter(this)
        private set

    private lateinit var binding: PagerBinding

    override fun getStatusBarColor(): Int = 0

    override fun getNavigationBarColor(): Int {
        return if (isAndroidOOrAbove) R.color.iconColor else R.color.colorWhite
    }

    override fun getToolbarTitle(): String {
        return "INDUSTRIAL UPDATES"
    }

    override fun init() {

        viewModel.loadData(intent = getIntent())

        // Categories kept by the view model are reused, so the fetch happens only when the list is
        // null or empty.
        if (viewModel.categories.value.isNullOrEmpty()){
            viewModel.fetchCategories()
        }

        // load all the data needed by the screen
        initializeWidgets()
        initializeObservers()

        // Any failure while switching to light navigation bar icons is discarded so that screen
        // setup still completes.
        runCatching {
            WindowCompat.getInsetsController(window, binding.root)
                .setAppearanceLightNavigationBars(true)
        }

    }

    override fun initializeBinding() {
        binding = PagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * This routine sets up the widgets for the Activity and also
     * the callbacks
     *
     */
    private fun initializeWidgets() {
        // set up the adapter
        if (adapter == null) adapter = SlideWithVideoAdapter(this)
        binding.viewPager.adapter = adapter

        // Keeps one page on each side of the visible page built and attached.
        binding.viewPager.offscreenPageLimit = 1
        // The previous button moves forward one page and the next button moves back one page. This
        // matches onPageSelected, which hides previous on the last page and next on the first.
        binding.previous.setOnClickListener {
            safeScrollToPosition(next = true)
        }
        binding.next.setOnClickListener {
            safeScrollToPosition(next = false)
        }
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The flag is true unless this is the last page. For example, with 5 items at
                    // position 4 it is false. It is also true when the adapter is null.
                    binding.previous.visibility = adapter.run {
                        booleanToVisibilityGone(this == null || position + 1 != this.itemCount)
                    }
                    binding.next.visibility = booleanToVisibilityGone(position != 0)
                }
            }
        )

        // set up the call back, when the adapter notifies
        // update the dots accordingly
        adapter?.addOnPagesUpdatedListener {
            // After new pages load, previous is shown again if the pager is not on the last item.
            // For example, with 3 items at item 0, 0 < 2 holds. With a null adapter the bound is
            // 0, so it is never shown.
            if (binding.viewPager.currentItem < (adapter?.itemCount ?: 1) - 1) {
                binding.previous.visibility = View.VISIBLE
            }
            // Rebinding the dots to the pager lets the indicator count follow the updated item
            // count.
            binding.dots.setViewPager2(binding.viewPager)
            binding.dots.invalidate()
        }
    }

    /**
     * Sets up all the observers to react to
     * runtime events as and when they happen
     *
     */
    private fun initializeObservers() {
        // if the query params change, cause a refresh
        observeAll(viewModel.queryParams) {
            // Any new query params value reloads the paged data from the start.
            adapter?.refresh()
        }
        // cause the load to happen accordingly
        lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when a newer PagingData arrives, and
            // lifecycleScope stops collection when the activity is destroyed.
            viewModel.pagingSlides.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    private fun openPdf(url: String) {
        downloadActivityDelegate.download(documentName = null, documentType = null, url = url)
    }

    /**
     * The computed value is the last index, or 0 without an adapter. A forward move happens only
     * below that index; otherwise the pager steps back if above 0. For example, with 3 items,
     * forward from 0 goes to 1 and backward from 2 goes to 1. Exceptions are swallowed.
     */
    private fun safeScrollToPosition(next: Boolean) {
        runCatching {
            val currentPosition =
                adapter.run {
                    this ?: return@run 0
                    this.itemCount - 1
                }
            (binding.viewPager.currentItem.run {
                if (next && this < currentPosition) binding.viewPager.setCurrentItem(this + 1, true) else if (this > 0) binding.viewPager.setCurrentItem(this - 1, true)
            })
        }
    }

    override fun onCardClicked(slide: KCenterSlide) {
        try {
            val myIntent = Intent(Intent.ACTION_VIEW)
            myIntent.data = Uri.parse(slide.slide.web_url.web_link)
            // Limiting the intent to this app's package means only this app's own activities can
            // handle the slide link.
            myIntent.setPackage("in.drarovia.quickinsure")
            startActivity(myIntent)
            startFwdAnimation(this)
        } catch (ex: Exception) {
            // Every exception reaches the fallback, but only ones other than
            // ActivityNotFoundException are printed.
            if (ex !is ActivityNotFoundException) ex.printStackTrace()
            val intent = Intent(this, WebviewActivity::class.java)

            // The check is case-sensitive, so a link ending in .PDF goes to the web view instead
            // of the download.
            if (slide.slide.web_url.web_link.endsWith(".pdf")) {
                openPdf(url = slide.slide.web_url.web_link!!)
                return
            }
            intent.putExtra("title", slide.slide?.title)
            intent.putExtra("KWebLink", slide.slide.web_url.web_link)
            startActivity(intent)
            startFwdAnimation(this)
        }
    }

    override fun onShareButtonClicked(slide: KCenterSlide) {
        KCenterIndustrialActivity.shareSlide(this, this, binding.sharePreview, slide)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.kcenter_category_list_menu_items, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.kcenter_category_list_filter ->{
                // Anchors the popup to the toolbar view of the filter item.
                val v: View = findViewById(R.id.kcenter_category_list_filter)
                val popupMenu = PopupMenu(this, v)
                // With no categories loaded, no popup appears, but the click is still reported as
                // handled.
                if (!viewModel.categories.value.isNullOrEmpty()){
                    popupMenu.menu.add("All")
                    viewModel.categories.value?.forEach {
                        popupMenu.menu.add(it)
                    }
                    popupMenu.show()
                    popupMenu.setOnMenuItemClickListener {
                        val category = it.title.toString()
                        // Choosing All, in any letter case, sends an empty first value, and the
                        // second value is always empty. The queryParams observer then refreshes
                        // the adapter.
                        viewModel.queryParams.value = Pair(
                            category.takeIf { !it.equals("all",ignoreCase = true) } ?: "", "")
                        true
                    }
                }
                return true
            }
            android.R.id.home -> {
                // Result code 1 is set before finishing, so the caller receives it when this
                // screen closes.
                setResult(1)
                finish()
                startBackAnimation(this)
                return true
            }
            else -> return false
        }
    }

}
