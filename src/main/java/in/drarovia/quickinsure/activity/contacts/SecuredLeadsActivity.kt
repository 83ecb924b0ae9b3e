/*
 * Shows a paged, searchable grid of secured leads and starts a policy download when a lead is
 * tapped. init runs back handling first, then builds the RecyclerView around NortaDexAdapter, then
 * starts the observers. The observers must come after the adapter because they submit pages into
 * it, and a null adapter would drop them. Query text submitted in the toolbar goes into
 * viewModel.searchQuery. Every emission after the first calls onRefresh, which shows the swipe
 * spinner and reloads the adapter.
 */
package `in`.drarovia.quickinsure.activity.contacts

import android.view.Menu
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.FooterLoadStateAdapter
import app.binding.ListBinding3
import app.nortadex.NortaDexAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadController
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.nortadex.NortaDexIndexItem
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util3.dpToPx

@AndroidEntryPoint
class SecuredLeadsActivity : Hilt_SecuredLeadsActivity(), SwipeRefreshLayout.OnRefreshListener,
    NortaDexAdapter.ItemActionListener {

    var adapter: NortaDexAdapter? = null
    private lateinit var binding: ListBinding3
    private val viewModel by viewModels<NortaDexIndexViewModel>()
    private val downloadDelegate = DownloadController(this)
    /**
     * Used as a bit set where the value 4 records that searchQuery has already emitted once.
     * Example: the first emission turns 0 into 4. A later emission sees (4 and 4) == 4 and
     * refreshes.
     */
    private var initialLoad = 0

    private fun handleBackPress() {
        // Back press finishes the activity, then plays the exit animation.
        onBackPressedDispatcher.addCallback {
            finish()
            startBackAnimation(this@SecuredLeadsActivity)
        }
    }

    private fun initializeObservers() {
        viewModel.setSecuredLeadsState()

        lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives, so
            // only the latest results are shown.
            viewModel.leads.collectLatest { adapter?.submitData(it) }
        }

        // The first search query emission only marks the initial load; later ones refresh the list.
        observeAll(this, viewModel.searchQuery) {
            if ((initialLoad and 4) == 4) {
                onRefresh()
            } else {
                initialLoad = initialLoad or 4
            }
        }
    }

    private fun initializeWidgets() {
        binding.swipeRefresh.setOnRefreshListener(this)

        // The column count comes from an integer resource, so it can differ between device
        // configurations.
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(resources.getInteger(R.integer.grid_columns), RecyclerView.VERTICAL)
        adapter = NortaDexAdapter(this)
        val loadStateHeader = FooterLoadStateAdapter(true)
        val loadingFooter = FooterLoadStateAdapter(false)
        // The adapter was assigned two lines above, so the non-null assertion holds here.
        binding.recyclerView.adapter = ConcatAdapter(loadStateHeader, adapter!!, loadingFooter)

        adapter?.addLoadStateListener { loadState ->
            loadingFooter.loadState = loadState.append
            // The header shows refresh progress or errors and otherwise falls back to the prepend
            // state. A failing full reload therefore appears at the top, while append state stays
            // in the footer.
            loadState.refresh.also {
                if (it is LoadState.Error || it is LoadState.Loading) {
                    loadStateHeader.loadState = it
                } else {
                    loadStateHeader.loadState = loadState.prepend
                }
            }
        }
    }

    override fun getNavigationBarColor() = R.color.navigation_bar_color_transparent

    override fun getStatusBarColor() = 0

    override fun getToolbarTitle() = "SECURED LEADS"

    override fun init() {
        handleBackPress()
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = ListBinding3.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchMenuItem = menu?.findItem(R.id.search)
        val searchView = searchMenuItem?.actionView as? SearchView

        // A non-blank query held by the view model is put back into the expanded SearchView
        // without keyboard focus.
        if (!viewModel.searchQuery.value.isNullOrBlank()) {
            searchView?.setQuery(viewModel.searchQuery.value, false)
            searchView?.isIconified = false
            searchView?.clearFocus()
        }
        searchView?.queryHint = "Search Leads"
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves SearchView's default submit handling in place.
                viewModel.searchQuery.setIfChanged(query)
                searchView.clearFocus()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone never changes the query; only submit and close do.
                return false
            }
        })
        // Closing clears the query to null, and returning false lets SearchView collapse as usual.
        searchView?.setOnCloseListener {
            viewModel.searchQuery.setIfChanged(null)
            false
        }

        // Any exception from converting or applying the width is swallowed.
        runCatching {
            searchView?.maxWidth = 480.dpToPx(resources)
        }

        return true
    }

    override fun onDeleteClicked(item: NortaDexIndexItem) {

    }

    override fun onItemClicked(item: NortaDexIndexItem) {
        // A lead without a download URL ignores the tap.
        if (!item.policyDownloadUrl.isNullOrBlank()) {
            downloadDelegate.downloadPolicy(
                item.registrationNo,
                item.policyDownloadUrl
            )
        }
    }

    override fun onRefresh() {
        // The search observer can call this, so it is skipped until the binding exists.
        if (::binding.isInitialized) {
            with(binding) {
                swipeRefresh.isRefreshing = true
                lifecycleScope.launch {
                    // The spinner is hidden on a fixed one-second timer, not when loading ends.
                    // The check avoids touching views of a finishing or destroyed activity.
                    delay(1000)
                    if (!isFinishing && !isDestroyed) {
                        swipeRefresh.isRefreshing = false
                    }
                }
                adapter?.refresh()
            }
        }
    }
}
