/*
 * Shows a paged, searchable list of life insurance proposals, with a load-state footer below it.
 * setUpViews wires the toolbar search, the list with its footer and swipe refresh, collection of
 * the view model's pager, and a resume hook. A submitted search stores the term on the view model
 * and refreshes the adapter, and closing the search does the same with null. Opening a proposal's
 * details sets detailsOpened, so the next resume refreshes the list once and clears the flag.
 */
package zensazo

import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FooterLoadStateAdapter
import app.binding.SwipeListBinding
import app.peldevik.LifeQuotationsListAdapter
import app.util.AppUtils
import app.util3.dpToPx
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.life.LifeInsuranceDetailsActivity
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.life.LifeQuotationsIndexItem
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeProposalsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LifeProposalsFragment : Hilt_LifeProposalsFragment() {

    lateinit var binding: SwipeListBinding

    val viewModel: LifeProposalsViewModel by viewModels()
    /**
     * A row tap opens details. The primary action button delivers a pair of action name and item,
     * which is split into runAction's two arguments.
     */
    val adapter = LifeQuotationsListAdapter(
        onItemClicked = { openDetails(it) },
        onPrimaryActionClicked = { runAction(it.first, it.second) },
    )
    /**
     * Only openDetails sets this, and observeLifecycle resets it. For example, open details and
     * come back: the list refreshes once, and a later resume without opening details does nothing.
     */
    var detailsOpened = false

    override fun shouldHaveOptionsMenu(): Boolean = true

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = SwipeListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun setUpViews() {
        registerMenuProvider()
        setupRecyclerView()
        observePagedItems()
        observeLifecycle()
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Any items already in the menu are cleared first, so only this screen's menu items
            // show.
            menu.clear()
            menuInflater.inflate(R.menu.menu_quotations, menu)

            val searchView = menu.findItem(R.id.action_search).actionView as? SearchView

            searchView?.run {
                maxWidth = dpToPx(480, resources)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning true marks the submit as handled, so the SearchView does not run
                    // its own default search action.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        clearFocus()
                        applySearchTerm(query)

                        return true
                    }

                    // Typing alone never searches; only a submit applies the term.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        return false
                    }
                })

                // Closing the search reloads with no term. Returning false leaves the SearchView's
                // own close handling in place.
                setOnCloseListener {
                    applySearchTerm(null)
                    false
                }
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    private fun registerMenuProvider() {
        // The provider is added when the fragment resumes, removed when it leaves RESUMED, and
        // dropped when the fragment is destroyed. Nothing is registered if there is no activity.
        activity?.addMenuProvider(
            menuProvider,
            this,
            Lifecycle.State.RESUMED
        )
    }

    private fun observePagedItems() {
        lifecycleScope.launch {
            // collectLatest cancels a submitData still running when the pager emits new
            // PagingData, so the adapter works on the newest data.
            viewModel.lifeProposalsPager.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun setupRecyclerView() {
        // The spinner is hidden after a fixed one second, whatever the reload's outcome. After
        // that, only the footer shows progress.
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()

            lifecycleScope.launch {
                delay(1_000)
                binding.refreshLayout.isRefreshing = false
            }
        }

        binding.list.layoutManager = LinearLayoutManager(
            requireContext()
        )

        binding.list.adapter = ConcatAdapter(
            adapter,
            createLoadStateHolder()
        )
    }

    /**
     * The status extra is always the fixed string success here.
     */
    private fun openDetails(item: LifeQuotationsIndexItem) {
        activity?.let {
            it.startActivity(
                Intent(it, LifeInsuranceDetailsActivity::class.java).apply {
                    putExtra("callId", item.insuranceId)
                    putExtra("quotationId", item.quotationId)
                    putExtra("status", "success")
                }
            )
            AppUtils.applyOpenTransition(it)

            detailsOpened = true
        }
    }

    /**
     * Only DOWNLOAD POLICY is handled. Any other action string, or a host activity that is not a
     * HasDownloader, does nothing. The first argument joins insuranceId and customerName with a
     * space.
     */
    private fun runAction(action: String, item: LifeQuotationsIndexItem) {
        when(action) {
            "DOWNLOAD POLICY" -> {
                (activity as? HasDownloader)?.downloader?.downloadPolicy(
                    "${item.insuranceId} ${item.customerName}",
                    item.policyDownloadUrl
                )
            }
        }
    }

    private fun applySearchTerm(term: String?) {
        // The term passes through nullIfBlank before it is stored, and the refresh runs only after
        // it is set.
        viewModel.searchTerm = term.nullIfBlank()
        adapter.refresh()
    }

    private fun createLoadStateHolder() = FooterLoadStateAdapter(
        alwaysVisible = true
    ).also {
        // The footer's state is updated on every load-state change of the list adapter.
        adapter.addLoadStateListener { states ->
            // Use the refresh state once it has failed or settled, otherwise the source state
            it.loadState = states.refresh.takeIf { it is LoadState.Error || it is LoadState.NotLoading } ?: states.source.refresh
        }
    }

    private fun observeLifecycle() {
        lifecycleScope.launch {
            // The block runs again each time the fragment reaches RESUMED, so the flag is checked
            // on every return to this screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (detailsOpened) {
                    withContext(Dispatchers.Main) {
                        adapter.refresh()
                        detailsOpened = false
                    }
                }
            }
        }
    }
}
