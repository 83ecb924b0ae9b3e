/*
 * Shows a paged, filterable list of leads with a search box, a sort chip and two equivalent sets
 * of state radio buttons, one shown on wide windows and one on narrow ones. User input writes the
 * view model's orderBy, selectedState and searchQuery values, and the observers set up here react
 * to those changes. Each observer ignores its first value and refreshes the list on later ones. A
 * refresh reloads the adapter and scrolls to the top. init must build the widgets before the
 * observers, because the observers write to the adapter and the badge.
 */
package `in`.drarovia.quickinsure.activity.contacts

import androidx.paging.LoadState
import app.adapters.FooterLoadStateAdapter
import android.content.Intent
import android.content.res.Configuration
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RadioOptionsBinding2
import app.nortadex.NortaDexAdapter
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import dagger.hilt.android.AndroidEntryPoint
import app.followup.ui.LeadStatusDialog
import app.followup.ui.LocationPickerDialog
import app.followup.ui.TermsDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.nortadex.NortaDexIndexItem
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.permission.PermissionHelper
import app.util3.dpToPx
import androidx.window.layout.WindowMetricsCalculator

/**
 * The activity is its own listener for the radio groups, for swipe-to-refresh and for item actions
 * from the adapter.
 */
@AndroidEntryPoint
class NortaDexActivity : Hilt_NortaDexActivity(),
    RadioGroup.OnCheckedChangeListener,
    SwipeRefreshLayout.OnRefreshListener,
    NortaDexAdapter.ItemActionListener {

    /**
     * Assigned in initializeBinding. onRefresh and onCheckedChanged check isInitialized, so calls
     * that arrive before inflation do nothing.
     */
    lateinit var binding: RadioOptionsBinding2
    private val viewModel by viewModels<NortaDexIndexViewModel>()
    /**
     * Handed to LocationPickerDialog so the dialog can ask for permissions through this activity.
     */
    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)
    /**
     * Created in initializeWidgets and kept nullable, so the observers and refresh code reach it
     * through safe calls.
     */
    var adapter: NortaDexAdapter? = null
    // Bit flags (1 = order, 2 = state, 4 = search) set once each observer has delivered its first value
    var initialLoad = 0
    /**
     * Badge on the sort chip showing the scheduled count from metadata; it is hidden when that
     * count is zero.
     */
    private var scheduledCountBadge: BadgeDrawable? = null
    /**
     * Set by onRefresh and cleared by the next leads emission, which then starts a delayed smooth
     * scroll to the top.
     */
    var scrollToTopOnNextSubmit = false

    override fun initializeBinding() {
        binding = RadioOptionsBinding2.inflate(layoutInflater)
        setContentView(binding.rootView)
    }

    /**
     * Calls the calculation once right away so the first layout is correct; after that, only
     * configuration changes run it again.
     */
    private fun handleWindowSizeClassChanges() {
        // Helper view that only reports configuration changes
        binding.contentLayout.addView(object : View(this@NortaDexActivity) {
            override fun onConfigurationChanged(newConfig: Configuration) {
                super.onConfigurationChanged(newConfig)
                calculateWindowSizeClass()
            }
        })
        calculateWindowSizeClass()
    }

    /**
     * Compares the current window width in pixels with dpToPx(600). Wide windows use frameTop and
     * optionGroup, narrow ones use secondaryGroup. Only the visible group gets this activity as
     * its listener, so a state change from the hidden group cannot update selectedState a second
     * time.
     */
    private fun calculateWindowSizeClass() {
        val s = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        val w = s.width()
        try {
            if (w >= dpToPx(600, resources)) {
                binding.frameTop.visibility = View.VISIBLE
                binding.secondaryGroup.visibility = View.GONE
                binding.optionGroup.setOnCheckedChangeListener(this)
                binding.secondaryGroup.setOnCheckedChangeListener(null)
            } else {
                binding.secondaryGroup.visibility = View.VISIBLE
                binding.frameTop.visibility = View.GONE
                binding.secondaryGroup.setOnCheckedChangeListener(this)
                binding.optionGroup.setOnCheckedChangeListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.secondaryGroup.visibility = View.VISIBLE
            binding.frameTop.visibility = View.GONE
            binding.secondaryGroup.setOnCheckedChangeListener(this)
            binding.optionGroup.setOnCheckedChangeListener(null)
        }
    }

    override fun init() {
        handleBackPress()
        initializeWidgets()
        initializeObservers()
        handleWindowSizeClassChanges()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.bonus)
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * A result code of 2 reloads the list.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        if (result?.resultCode == 2) {
            onRefresh()
        }
    }

    private fun handleBackPress() {
        // Back navigation finishes the activity, then plays the back transition.
        onBackPressedDispatcher.addCallback {
            finish().also {
                startBackAnimation()
            }
        }
    }


    private fun initializeWidgets() {
        val binet = binding

        // Created here but attached to the chip later, in attachBadge, after layout.
        val b = BadgeDrawable.create(this)
        b.setBadgeGravity(Gravity.TOP or Gravity.END)
        scheduledCountBadge = b
        attachBadge()

        // Removing the outline provider takes away the shadow outline drawn for the included
        // layout.
        binding.includedLayout.root.run { outlineProvider = null }

        // When the chip is checked, the list is sorted by scheduled_at; otherwise by updated_at.
        // The orderBy observer sets the chip back from the same value, so this listener can run
        // again with no new value.
        binet.chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when {
                checkedIds.contains(binet.chip.id) -> viewModel.orderBy.setIfChanged(
                    "scheduled_at")
                else -> viewModel.orderBy.setIfChanged("updated_at")
            }
        }

        binet.swipeRefresh.setOnRefreshListener(this)

        // The column count comes from a resource integer, so it can differ between resource
        // configurations.
        binet.recyclerView.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.number_of_columns_for_two_panes))

        adapter =
            NortaDexAdapter(this@NortaDexActivity)
        // The leading footer shows refresh or prepend state and the trailing footer shows append
        // state.
        val leadingAdapter = FooterLoadStateAdapter(true)
        val trailingAdapter = FooterLoadStateAdapter(false)
        binet.recyclerView.adapter = ConcatAdapter(leadingAdapter, adapter!!, trailingAdapter)

        // While the first load is running or has failed, the top footer shows that state.
        // Otherwise it shows the prepend state.
        adapter?.addLoadStateListener {
            trailingAdapter.loadState = it.append
            if (it.refresh is LoadState.Loading || it.refresh is LoadState.Error) {
                leadingAdapter.loadState = it.refresh
            } else {
                leadingAdapter.loadState = it.prepend
            }
        }

        // Hides groupView after the list moves 48dp down from its top and shows it again when it
        // moves back up. For example, if 48dp is 144px, scrolls of 100 and 60 add up to 160 and
        // hide the group. Scrolling up 20 drops the total to 140 and shows it again. Reaching the
        // top resets the total to zero.
        binet.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var cumulativeDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                cumulativeDy += dy
                if (!recyclerView.canScrollVertically(-1)) cumulativeDy = 0
                when {
                    cumulativeDy >= dpToPx(48, resources) ->
                        binding.groupView.visibility =
                            View.GONE
                    else ->
                        binding.groupView.visibility =
                            View.VISIBLE
                }
            }
        })
        // Tapping the empty text opens the location picker. If the terms have not been accepted,
        // the terms dialog is shown first, and accepting it opens the picker.
        binet.emptyText.setOnClickListener {
            val requester = LocationPickerDialog()
            requester.setPermissionRequester(permissionsDelegate)
            when {
                viewModel.hasAcceptedTnC ->
                    requester.show(supportFragmentManager, "RequestLeadsDialogFragment")
                else -> {
                    TermsDialog().apply {
                        setOnAcceptCallback {
                            requester.show(supportFragmentManager, "RequestLeadsDialogFragment")
                        }
                    }.show(supportFragmentManager, "RequestLeadsTncDialogFragment")
                }
            }
        }
    }

    private fun attachBadge() {
        // Runs on every layout pass so the badge follows the chip's position; any attach errors
        // are only logged.
        binding.chip.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                scheduledCountBadge?.run {
                    BadgeUtils.attachBadgeDrawable(this, binding.chip, binding.frameBottom)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initializeObservers() {
        val binet = binding

        with(viewModel) {
            lifecycleScope.launch {
                // collectLatest lets a newer PagingData cancel a submit that is still pending. The
                // scroll flag is read and cleared before the submit.
                leads.collectLatest {
                    if (scrollToTopOnNextSubmit) {
                        scrollToTopOnNextSubmit = false
                        launchSmoothScroll()
                    }
                    adapter?.submitData(it)
                }
            }

            // The first value only sets bit 4; every later change refreshes. For example,
            // initialLoad is 0, the first search value makes it 4, and the first order value makes
            // it 5. The next order change finds bit 1 set and calls onRefresh.
            observeAll(searchQuery) {
                when {
                    (initialLoad and 4) == 4 ->
                        onRefresh()
                    else -> initialLoad = initialLoad or 4
                }
            }

            // Checks the chip only when it is not already checked, so a value that is already
            // shown does not fire the chip listener again.
            orderBy.observe(this@NortaDexActivity) {
                when (it) {
                    "scheduled_at" -> when {
                        !binet.chip.isChecked -> binet.chip.isChecked = true
                    }
                    else -> binet.chip.isChecked = false
                }
                when {
                    (initialLoad and 1) == 1 ->
                        onRefresh()
                    else -> initialLoad = initialLoad or 1
                }
            }

            // Checks the matching option in both groups so whichever group is visible shows the
            // state. Any other value checks nothing but still sets bit 2.
            observeAll(selectedState) {
                when (it) {
                    "ready" -> {
                        when {
                            !binet.optionThree.isChecked -> binet.optionThree.isChecked = true
                        }
                        when {
                            !binet.optionSix.isChecked -> binet.optionSix.isChecked = true
                        }
                    }
                    "fresh" -> {
                        when {
                            !binet.optionOne.isChecked -> binet.optionOne.isChecked = true
                        }
                        when {
                            !binet.optionFour.isChecked -> binet.optionFour.isChecked = true
                        }
                    }
                    "qg" -> {
                        when {
                            !binet.optionTwo.isChecked -> binet.optionTwo.isChecked = true
                        }
                        when {
                            !binet.optionFive.isChecked -> binet.optionFive.isChecked = true
                        }
                    }
                }
                when {
                    (initialLoad and 2) == 2 ->
                        onRefresh()
                    else -> initialLoad = initialLoad or 2
                }
            }

            observeAll(metadata) {
                // Each label is a count, a line break and a name. A missing metadata object or
                // field shows as 0, and both groups get the same text.
                val fresh = "${it?.fresh ?: 0}\n${getString(R.string.fresh)}"
                val qg = "${it?.quotationGenerated ?: 0}\n${getString(R.string.qg)}"
                val ready = "${it?.ready ?: 0}\n${getString(R.string.ready)}"
                binet.run {
                    binet.optionOne.text = fresh
                    binet.optionFour.text = fresh
                    binet.optionTwo.text = qg
                    binet.optionFive.text = qg
                    binet.optionThree.text = ready
                    binet.optionSix.text = ready
                }
                // For example, scheduled = 3 shows 3 on the badge; 0 or no metadata hides the
                // badge.
                scheduledCountBadge?.also { cb ->
                    val scheduled = it?.scheduled ?: 0
                    cb.setNumber(scheduled)
                    cb.setVisible(scheduled > 0)
                }
            }
        }
    }

    override fun getNavigationBarColor(): Int {
        return R.color.light_gray
    }

    override fun onCreateOptionsMenu(
        menu: Menu?
    ): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu?.findItem(R.id.bm_search)
        val searchView = (searchItem?.actionView) as? SearchView

        // Puts a non-blank query back into the expanded search view, for example after the
        // activity is recreated, without submitting it again.
        when {
            !viewModel.searchQuery.value.isNullOrBlank() -> {
                searchView?.run {
                    setQuery(viewModel.searchQuery.value, false)
                    isIconified = false
                    clearFocus()
                }
            }
        }
        searchView?.queryHint = "Search Leads"
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only a submitted query changes searchQuery; typing alone does not start a search.
            override fun onQueryTextSubmit(s: String?): Boolean {
                viewModel.searchQuery.setIfChanged(s)
                searchView.clearFocus()
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                return false
            }
        })
        // Closing the search clears the query to null. Returning false lets the view's default
        // close behaviour run too.
        searchView?.setOnCloseListener {
            viewModel.searchQuery.setIfChanged(null)
            return@setOnCloseListener false
        }
        // Sets a maximum width of 480dp; any failure here is ignored.
        try {
            searchView?.maxWidth = dpToPx(480, resources)
        } catch (e: Throwable) {
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.securedLeads -> {
                openSecuredLeads()
                return true
            }
            R.id.reqLeads -> {
                // Shows the terms dialog in info-only mode, with no accept step.
                TermsDialog().apply {
                    arguments = bundleOf("isInfoOnly" to true)
                }.show(supportFragmentManager, "RequestLeadsTncDialogFragment")
                return true
            }
            else->
                return super.onOptionsItemSelected(item)
        }
    }

    private fun openSecuredLeads() {
        startActivity(Intent(this, SecuredLeadsActivity::class.java))
        startFwdAnimation()
    }

    /**
     * Shows the refresh spinner for a fixed second, whatever the load state, and hides it only if
     * the activity is still alive. It then reloads the adapter, jumps to the top right away and
     * sets the flag so the next data also smooth-scrolls to the top.
     */
    override fun onRefresh() {
        when {
            ::binding.isInitialized -> binding.run {
                swipeRefresh.isRefreshing = true
                lifecycleScope.launch {
                    delay(1000)
                    when {
                        !isFinishing && !isDestroyed ->
                            swipeRefresh.isRefreshing = false
                    }
                }
                adapter?.refresh()
                recyclerView.scrollToPosition(0)
                scrollToTopOnNextSubmit = true
            }
        }
    }

    /**
     * Both groups map to the same three states, and only the visible group is listening. Calls
     * made before the binding exists are ignored.
     */
    override fun onCheckedChanged(rg: RadioGroup, checkedId: Int) {
        when {
            !::binding.isInitialized -> return
        }
        val binet = binding

        when (rg) {
            binet.optionGroup, binet.secondaryGroup -> {
                when (checkedId) {

                    binet.optionOne.id, binet.optionFour.id ->
                        viewModel.selectedState.setIfChanged("fresh")
                    binet.optionTwo.id, binet.optionFive.id ->
                        viewModel.selectedState.setIfChanged("qg")
                    binet.optionThree.id, binet.optionSix.id ->
                        viewModel.selectedState.setIfChanged("ready")
                }
            }
        }
    }


    /**
     * Opens the details screen with the lead id through finishActivityLauncher.
     */
    override fun onItemClicked(item: NortaDexIndexItem) {
        val intent = Intent(
            this,
            NortaDexDetailsActivity::class
                .java
        ).putExtra("lead_id", item.id)
        finishActivityLauncher.launch(intent)
        startFwdAnimation()
    }

    override fun onDeleteClicked(item: NortaDexIndexItem) {
        // Opens the status dialog in delete mode for this lead; its callback reloads the list.
        LeadStatusDialog().apply {
            arguments = bundleOf(
                "lead_id" to item.id,
                "is_delete" to true,
            )
            setCallback {
                fun close() =
                    adapter?.refresh()
                close()
            }
        }.show(supportFragmentManager, "UpdateLeadStatusDialog")
    }

    private fun launchSmoothScroll() {
        // Waits 1.5 seconds off the main thread so the newly submitted data can appear, then
        // smooth-scrolls to the top on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1500)
            withContext(Dispatchers.Main) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

}
