/*
 * Shows a paged list of payment tickets in a staggered grid, with pull-to-refresh and a toolbar
 * search. Paging data from the view model goes into a ticket adapter placed between header and
 * footer load-state adapters. Submitting a search stores the query in the view model and refreshes
 * the adapter. The back press collapses an open search view before it closes the screen.
 * initializeWidgets reads the lateinit binding, so initializeBinding must run before init.
 */
package `in`.drarovia.quickinsure.activity

import android.graphics.Color
import android.view.Menu
import android.widget.SearchView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.FooterLoadStateAdapter
import app.adapters.TransactionTicketAdapter
import app.binding.RefreshableListBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.viewmodels.utils.TransactionsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentTicketsActivity : Hilt_PaymentTicketsActivity() {
    /**
     * Kept so the back handler can collapse the search view; stays null until the options menu is
     * created.
     */
    private var mSearchView: SearchView? = null
    private lateinit var binding: RefreshableListBinding
    internal val viewModel: TransactionsViewModel by viewModels()
    internal var adapter: TransactionTicketAdapter? = null

    override fun init() {
        handleBackPressed()
        // Widgets are set up before observers so the adapter exists when paging data first
        // arrives; adapter?. would otherwise drop that data silently.
        initializeWidgets()
        initializeObservers()
    }

    private fun handleBackPressed() {
        onBackPressedDispatcher.addCallback {
            // isIconified false means the search view is expanded, so the first back press only
            // collapses it and a second press finishes.
            if (mSearchView?.isIconified == false) {
                mSearchView?.isIconified = true
            } else {
                finish()
                startBackAnimation(this@PaymentTicketsActivity)
            }
        }
    }

    private fun initializeObservers() {
        lifecycleScope.launch {
            // collectLatest drops an unfinished submission as soon as newer paging data is
            // emitted.
            viewModel.getTransactionsPager().collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }
    }

    private fun initializeWidgets() {

        binding.recyclerView.apply {
            // The column count comes from an integer resource, so it can differ by device
            // configuration.
            layoutManager = StaggeredGridLayoutManager(
                this@PaymentTicketsActivity.resources.getInteger(R.integer.recyclerview_cols),
                RecyclerView.VERTICAL
            )

            TransactionTicketAdapter().also { paymentTicketAdapter ->
                this@PaymentTicketsActivity.adapter = paymentTicketAdapter

                val footerAdapter = FooterLoadStateAdapter()
                val headerAdapter = FooterLoadStateAdapter(true)

                setAdapter(ConcatAdapter(headerAdapter, paymentTicketAdapter, footerAdapter))
                // The header shows the prepend state and the footer the append state, so loading
                // or error rows appear at the end being loaded.
                paymentTicketAdapter.addLoadStateListener { loadState ->
                    headerAdapter.loadState = loadState.prepend
                    footerAdapter.loadState = loadState.append
                }
            }
        }
        // The spinner is cleared by a fixed 2000 ms timer rather than by the adapter's load state.
        binding.refreshLayout.setOnRefreshListener {
            adapter?.refresh()
            try {
                // Stop the refresh indicator after a short delay
                binding.refreshLayout.handler.postDelayed({
                    // This skips touching the view if the activity is finishing or already
                    // destroyed when the delay ends.
                    if (!isFinishing && !isDestroyed) {
                        binding.refreshLayout.isRefreshing = false
                    }
                }, 2000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getToolbarTitle(): String
        = "PAYMENT TICKETS"

    override fun getStatusBarColor(): Int
        = Color.TRANSPARENT

    @ColorRes
    override fun getNavigationBarColor(): Int
        = R.color.dialogBackground

    override fun initializeBinding() {
        binding = RefreshableListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.activity_notification_and_enq, menu)
        val searchView = menu?.findItem(R.id.action_search)?.actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                searchView.clearFocus()
                viewModel.searchQuery.value = s
                adapter?.refresh()
                return true
            }

            // Typing alone does nothing; the list only changes on submit or close.
            override fun onQueryTextChange(s: String?): Boolean {
                return true
            }
        })
        searchView?.setOnCloseListener {
            viewModel.searchQuery.value = null
            adapter?.refresh()
            // Returning false lets the search view run its default close handling after the query
            // is cleared.
            false
        }
        mSearchView = searchView
        return true
    }
}
