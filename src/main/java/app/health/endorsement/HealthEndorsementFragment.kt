/*
 * Shows health endorsements in a paged, swipe-to-refresh list, with a search box in the options
 * menu that swaps in a plain list of matches. The paged adapter is fed from the activity-scoped
 * view model's indexData flow. The shared errorText value decides whether the list or the message
 * text is visible, and setting it to empty brings the list back. onViewCreated must call setupList
 * before observeData. refreshList puts the paged adapter back after a search.
 */
package app.health.endorsement

import `in`.drarovia.quickinsure.activity.BaseActivity
import app.health.members.EndorsementIndexAdapter
import app.health.members.EndorsementListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.ListBinding4
import callbacks.TodoCallbacks as EndorsementDownloadHost
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.endorsement.NonMotorEndorsementDetailsActivity
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexData
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resource.Resource
import support.PreferenceKeys
import app.util3.nullIfBlank

class HealthEndorsementFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    EndorsementIndexAdapter.OnEndorsementActionListener {
    private lateinit var binding: ListBinding4
    private val viewModel: HealthEndorsementViewModel by activityViewModels()
    /**
     * Lazy, so one paged adapter instance is kept and refreshList can reattach it after a search
     * instead of building a new one.
     */
    val adapter: EndorsementIndexAdapter by lazy { EndorsementIndexAdapter(this) }

    companion object {
        fun newInstance(): Fragment {
            return HealthEndorsementFragment()
        }
    }

    /**
     * Uses the fragment itself as the lifecycle owner. LOADING shows the activity spinner. SUCCESS
     * with a non-empty list swaps in the results. A null or empty result becomes the no_results
     * message through errorText, which the errorText observer shows in place of the list.
     */
    private fun search(query: String) {
        viewModel.searchHealthEndorsement(query).observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    hideSpinner()
                    val data = it.data
                    if (data != null && data.data.isNotEmpty()) {
                        // binding is lateinit and only assigned in onCreateView, so this check
                        // keeps showResults from touching it before then.
                        if (::binding.isInitialized) {
                            showResults(data.data)
                        }
                    } else {
                        viewModel.errorText.setValue(getString(R.string.no_results))
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    viewModel.errorText.setValue(it.error.message)
                    hideSpinner()
                }

                Resource.ResourceStatus.LOADING -> {
                    showSpinner()
                }

                else -> {}
            }
        }
    }

    private fun setupList() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter
    }

    private fun refreshList() {
        // An empty value makes the errorText observer in observeData show the list and hide the
        // message.
        viewModel.errorText.setValue("")
        // Reattaches the paged adapter because showResults may have replaced it with a
        // search-results adapter.
        binding.recyclerView.adapter = adapter
        adapter.refresh()
    }

    private fun showResults(data: List<HealthEndorsementIndexData>) {
        binding.headerBinding.messageText.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // A non-paged adapter holding only the search matches, with this fragment still receiving
        // item actions.
        binding.recyclerView.adapter = EndorsementListAdapter(data, this)
    }

    private fun showSpinner() {
        // The spinner is shown only when the host is a BaseActivity; any other host shows nothing.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showActivitySpinner()
        }
    }

    private fun hideSpinner() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).dismissActivitySpinner()
        }
    }

    fun observeData() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        // collectLatest abandons an unfinished submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.indexData.collectLatest {
                // Each new PagingData ends the swipe-refresh indicator.
                binding.refreshLayout.setRefreshing(false)
                adapter.submitData(it as PagingData<HealthEndorsementIndexData>)
            }
        }
        // Null or blank text shows the list. Any other text makes the list INVISIBLE, so it keeps
        // its layout space, and shows the text instead.
        LiveDataExtensions.observeAll(viewLifecycleOwner, arrayOf(viewModel.errorText)) { text: String? ->
            if (text.isNullOrBlank()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.headerBinding.messageText.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.INVISIBLE
                binding.headerBinding.messageText.visibility = View.VISIBLE
                binding.headerBinding.messageText.setText(text)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding4.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu runs and the search item appears.
        setHasOptionsMenu(true)
        setupList()
        observeData()
    }

    override fun onItemSelected(item: HealthEndorsementIndexData) {
        context?.let { ctx ->
            val intent = Intent(ctx, NonMotorEndorsementDetailsActivity::class.java).apply {
                // The details screen receives the endorsement's id under the key endorsement_id.
                putExtra("endorsement_id", item.id)
            }
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    override fun onRefresh() {
        refreshList()
    }

    override fun onDetailsClick(item: HealthEndorsementIndexData) {
        activity?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx).logEvent(PreferenceKeys.downloadEndorsement, null)
            // The analytics event is logged either way, but a download starts only when the host
            // activity implements the download callback.
            if (ctx is EndorsementDownloadHost) {
                // Falls back to the endorsement id when there is no usable customer name
                val fileName = item.customer_name.nullIfBlank()?.replace(' ', '_') ?: "${item.id}"
                ctx.onDownloadEndorsement(
                    fileName, item.rating,
                    item.endorsement_document_url, 2
                ) {
                    // After the download callback finishes, the paged list reloads. runCatching
                    // swallows any exception thrown by refresh.
                    runCatching { adapter.refresh() }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears existing items so the menu holds only generic_search's items.
        menu.clear()
        inflater.inflate(R.menu.generic_search, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        val searchView = searchMenuItem.actionView as? SearchView
        // Returning false lets SearchView apply its default close behaviour. The paged list is
        // restored only if search results are currently shown.
        searchView?.setOnCloseListener {
            if (binding.recyclerView.adapter is EndorsementListAdapter)
                refreshList()
            false
        }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                try {
                    search(query)
                    searchView.clearFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reports the submit as handled. Exceptions from starting the search are printed
                // and not rethrown.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Typing alone never searches; a search runs only on submit.
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Every resume clears any message and reloads the paged data, for example after returning
        // from the details screen.
        refreshList()
    }
}
