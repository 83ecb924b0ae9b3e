/*
 * Shows endorsements as a paged list with pull-to-refresh and a search action. onCreateView
 * inflates the binding, and onViewCreated then installs the list and starts observers, so binding
 * is set before any use. The indexData paging flow feeds the reusable diff adapter. A submitted
 * search swaps in a plain row adapter holding the results. Closing the search, pull-to-refresh and
 * onResume put the paged adapter back and reload it. The shared errorText LiveData decides whether
 * the list or the empty-state text is visible.
 */
package app.health.endorsement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding4
import app.events.ActivitySpinnerHost
import app.health.members.EndorsementIndexDiffAdapter
import app.health.members.EndorsementRowAdapter
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.endorsement.EndorsementGetIndexList
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.v2.models.drawer.endorsements.EndorsementIndexListResponse
import `in`.drarovia.quickinsure.v2.viewmodels.endorsements.EndorsementViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import resource.Resource
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class EndorsementListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: EndorsementViewModel by viewModels()

    private lateinit var binding : ListBinding4
    /**
     * Created once and reused, so that paging state survives adapter swaps; it stays null if no
     * activity is attached when refreshAdapter runs, and submitData is then skipped.
     */
    private var adapter: EndorsementIndexDiffAdapter? = null

    companion object {
        fun newInstance(): Fragment {
            return EndorsementListFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupList()
        observeState()
    }

    // Closing the search restores the paged list if search results are shown
    private fun onSearchClose(): Boolean {
        if (binding.recyclerView.adapter is EndorsementRowAdapter) {
            refreshAdapter()
        }
        // Returning false keeps SearchView's own close handling, which clears the query and
        // collapses the view.
        return false
    }

    override fun onRefresh() {
        refreshAdapter()
    }

    /**
     * The first call only creates and attaches the adapter, because the indexData collector
     * supplies its pages. Later calls reattach it, replacing any search adapter, and call refresh
     * to reload from the first page.
     */
    private fun refreshAdapter() {
        if (adapter == null) {
            adapter = activity?.let { EndorsementIndexDiffAdapter(it) }
            binding.recyclerView.adapter = adapter
        } else {
            binding.recyclerView.adapter = adapter
            adapter?.refresh()
        }
    }


    private fun setupList() {
        binding.refreshLayout.setOnRefreshListener(this)

        context?.let {
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.headerBinding.emptyText.visibility = View.GONE
        refreshAdapter()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items other fragments or the host added, so only this fragment's search/filter
        // menu shows.
        menu.clear()
        inflater.inflate(R.menu.menu_search_actionbar_filter, menu)

        val searchViewItem: MenuItem = menu.findItem(R.id.action_search)
        val parentSearchView = searchViewItem.actionView as? SearchView
        parentSearchView?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                return onSearchClose()
            }
        })

        parentSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                try {
                    prefixSearchEndorsements(query)
                    parentSearchView.clearFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning true marks the submit as handled, so SearchView does not fire its own
                // search intent; typing does nothing until submit.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })
    }

    private fun dismissSpinner() {
        (activity as? ActivitySpinnerHost)?.dismissActivitySpinner()
    }

    private fun showSpinner() {
        (activity as? ActivitySpinnerHost)?.showActivitySpinner()
    }


    private fun prefixSearchEndorsements(query: String) {
        val endorsementsList = viewModel.searchEndorsements(query)
        // Each submit gets a fresh LiveData from the view model and observes it with the fragment
        // as lifecycle owner.
        endorsementsList.observe(this, { resources ->
            when (resources.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissSpinner()
                    val endorsements = resources.data
                    // A null response or an empty list goes through errorText, which observeState
                    // shows as the empty-state text in place of the list.
                    if (endorsements != null && !endorsements.data.isEmpty()) {
                        // Guards against a result arriving before onCreateView has inflated the
                        // binding.
                        if (this::binding.isInitialized) {
                            showEndorsements(endorsements.data)
                        }
                    } else {
                        viewModel.errorText.value = getString(R.string.no_data_found)
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    viewModel.errorText.value = resources.error?.message
                    dismissSpinner()
                }

                Resource.ResourceStatus.LOADING -> {
                    showSpinner()
                }

                else -> {}
            }
        })
    }

    private fun showEndorsements(endorsementDetails: List<*>) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.headerBinding.emptyText.visibility = View.GONE
        // Replacing the adapter detaches the paged adapter until refreshAdapter puts it back; the
        // results are copied into a new ArrayList for the row adapter.
        binding.recyclerView.adapter = EndorsementRowAdapter(activity, ArrayList(endorsementDetails as List<EndorsementGetIndexList>))
    }


    fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.indexData.collect { pagingData ->
                binding.refreshLayout.isRefreshing = false
                adapter?.submitData(pagingData as PagingData<EndorsementGetIndexList>)
            }
        }

        // A null or blank error brings the list back, so clearing errorText undoes the empty
        // state.
        observeAll(viewLifecycleOwner, viewModel.errorText) { error ->
            if (error != null && !error.isBlank()) {
                binding.recyclerView.visibility = View.INVISIBLE
                binding.headerBinding.emptyText.visibility = View.VISIBLE
                binding.headerBinding.emptyText.text = error
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.headerBinding.emptyText.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListBinding4.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Running on every resume means the paged list replaces any search results shown before the
     * fragment left the screen.
     */
    override fun onResume() {
        super.onResume()
        refreshAdapter()
    }

}
