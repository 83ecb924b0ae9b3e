/*
 * A fragment listing comprehensive quotations, with pull-to-refresh and a search box in the
 * options menu. refreshQuotations runs on resume and on swipe. With a network it shows the refresh
 * indicator and posts a reload that observes fetchBusinessList; without one it shows the
 * no-internet message. The business list and search results both reach the screen through
 * showResults. Downloads requested from the list go to the host activity's downloader when the
 * activity provides one.
 */
package app.benefits

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.ComprehensivePolicyAdapter as SearchResultsAdapter
import app.binding.SwipeListBinding
import resource.Resource
import app.events.DownloadCallback
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveIndexResponse

internal class ComprehensiveListFragment : ComprehensiveQuotationFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    DownloadCallback {

    private val refreshEnabled = true
    private val viewModelSearch get() = comprehensiveViewModel

    // The swipe list's views under the names this list gives them.
    private val SwipeListBinding.swipeRefreshLayout get() = refreshLayout
    private val SwipeListBinding.recyclerView get() = list
    private val SwipeListBinding.rootLayout get() = panel

    override fun setUpViews() {
        super.setUpViews()
        setupListeners()
    }

    override fun refreshQuotations() {
        if (NetworkChecker.isNetworkAvailable(baseActivity)) {
            binding.swipeRefreshLayout.isRefreshing = true
            // Posting defers the load to the view's queue, so the refresh indicator set above
            // shows first.
            binding.swipeRefreshLayout.post(::reloadAfterLayout)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.header.messageText.visibility = View.VISIBLE
            binding.header.messageText.text = getString(R.string.no_internet)
        }
    }

    private fun reloadAfterLayout() {
        loadBusinessList()
    }

    private fun loadBusinessList() {
        binding.header.messageText.visibility = View.GONE
        // The network is checked again because the posted load runs later than the check in
        // refreshQuotations.
        if (NetworkChecker.isNetworkAvailable(baseActivity)) {
            // The result is observed with the fragment's view as lifecycle owner.
            viewModelSearch.fetchBusinessList("comprehensive", callFor.orEmpty())
                .observe(viewLifecycleOwner, ::handleBusinessResult)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.header.messageText.visibility = View.VISIBLE
            binding.header.messageText.text = getString(R.string.no_internet)
            Logger.debug(getString(R.string.no_internet))
        }
    }

    private fun handleBusinessResult(resource: Resource<ComprehensiveIndexResponse>) {
        // Results that arrive while the activity is finishing, or while the fragment is detached
        // or hidden, are ignored and no view is touched.
        if (activity == null || requireActivity().isFinishing) return
        if (!isAdded || !isVisible) return

        when (resource.status) {
            Resource.ResourceStatus.SUCCESS -> {
                binding.swipeRefreshLayout.isRefreshing = false
                // A null or empty list shows the no-quotes message and leaves the current list on
                // screen.
                if (resource.data?.data != null && resource.data?.data?.isNotEmpty() == true) {
                    showResults(resource.data?.data!!)
                } else {
                    binding.header.messageText.visibility = View.VISIBLE
                    binding.header.messageText.text = getString(R.string.no_quotes)
                }
            }

            Resource.ResourceStatus.ERROR -> {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.header.messageText.visibility = View.VISIBLE
                // An error shows its message text in the header instead of the list.
                binding.header.messageText.text = resource.error.message
            }

            Resource.ResourceStatus.LOADING -> binding.swipeRefreshLayout.isRefreshing = true
            else -> {}
        }
    }

    /**
     * Uses format when it is non-null, otherwise file. Nothing happens if the activity does not
     * implement HasDownloader.
     */
    override fun onDownload(product: String?, file: String?, format: String?) {
        (activity as? HasDownloader)?.downloader?.downloadPolicy(format ?: file, product)
    }


    override fun searchQuotations(terms: String) {
        InsuranceStatusUtils.hideKeyboard(baseActivity)
        // The search is limited to the comprehensive product and to callFor as car_type.
        viewModelSearch.searchProposal(SearchRequest().apply {
            product = "comprehensive"
            this.term = terms
            car_type = callFor
        }).observe(viewLifecycleOwner) { resource ->
            if (NetworkChecker.isNetworkAvailable(baseActivity)) {
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        baseActivity.dismissActivitySpinner()
                        if (resource.data != null && resource.data?.data?.isNotEmpty() == true) {
                            // onSearchSucceeded runs before the results are shown. An empty result
                            // shows a snackbar and leaves the list unchanged.
                            onSearchSucceeded()
                            resource.data?.data?.let {
                                showResults(it)
                            }
                        } else {
                            baseActivity.showSnackBar(binding.rootLayout, "No data found.")
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        baseActivity.dismissActivitySpinner()
                        baseActivity.showSnackBar(binding.rootLayout, resource.error.message)
                    }

                    Resource.ResourceStatus.LOADING -> {
                        baseActivity.showActivitySpinner()
                    }

                    else -> {}
                }
            } else {
                Logger.debug(getString(R.string.no_internet))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only the search menu's items, whatever the base fragment inflated.
        menu.clear()
        inflater.inflate(R.menu.search, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        searchView = searchMenuItem.actionView as SearchView
        searchView.maxWidth = 4000
        searchView.setOnQueryTextListener(SearchQueryListener())
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            try {
                searchQuotations(query)
                //Close the Soft Keyboard
                searchView.clearFocus()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Returning true marks the submit as handled. Since onQueryTextChange also returns
            // true without searching, typing alone never starts a search.
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            return true
        }
    }

    override fun onRefresh() {
        refreshQuotations()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list, so returning to this screen always fetches again.
        refreshQuotations()
    }

    override fun isFresh(): Boolean = refreshEnabled
    override fun showResults(results: ArrayList<*>) {
        // Each call builds a new adapter over the given results, replacing whatever list was
        // shown.
        if (binding.recyclerView.adapter != null) binding.recyclerView.adapter = null
        binding.recyclerView.adapter = SearchResultsAdapter(socketActivity, results, this)
    }
}
