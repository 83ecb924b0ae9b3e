/*
 * Shows a swipe-refreshable list of call records, with a search box in the options menu that runs
 * a term search against the same view model. onResume and pull-to-refresh both go through
 * fetchCallList, which drops the observers of the previous list LiveData before observing a new
 * one. Success fills the list, empty results or errors appear in the header's empty text, and a
 * 401 goes to handleAuthorizationFailed. Submitted searches go through fetchQueryList, which
 * reports through the activity spinner and snackbars instead. Both paths render through showList,
 * and onDownload passes the chosen URL to the activity's downloader.
 */
package app.calls

import `in`.drarovia.quickinsure.R
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.SwipeListWithHeaderBinding
import app.events.DownloadCallback
import resource.Resource
import app.travel.CallListAdapter
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.index.CallListResponse
import travel.viewmodel.TravelInsuranceViewModel

class CallListFragment : BaseFragment(), DownloadCallback,
    SwipeRefreshLayout.OnRefreshListener {
    private val layoutId = 122
    private val viewModel: TravelInsuranceViewModel by viewModels()
    private lateinit var binding: SwipeListWithHeaderBinding
    override fun getToolbarTitle(): String = getString(R.string.call_list_title)

    init {
        setShowTitle(true)
    }


    override fun shouldHaveOptionsMenu(): Boolean = true

    /**
     * binding is lateinit and assigned only in createContentView, so this must run after it; the
     * empty text starts hidden until a fetch decides what to show.
     */
    override fun setUpViews() {
        binding.header.emptyText.visibility = View.GONE
        binding.list.layoutManager =  LinearLayoutManager(activity)
        binding.refreshLayout.setOnRefreshListener(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SwipeListWithHeaderBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun prepareLayout() {

    }

    /**
     * If the activity isn't a HasDownloader or its downloader is null, the safe calls skip the
     * download with no feedback.
     */
    override fun onDownload(fileName: String?, url: String?, altUrl: String?) {
        // Prefer the alternate URL when one is given
        (activity as? HasDownloader)?.downloader?.downloadPolicy(altUrl ?: url ,fileName)

    }

    /**
     * Offline, this only logs; the user sees no message and the refresh indicator is left as it
     * was.
     */
    private fun fetchQueryList(term: String, product: String = "travel") {
        InsuranceStatusUtils.hideKeyboard(baseActivity)

        if (NetworkChecker.isNetworkAvailable(baseActivity)) {

            val payload = SearchRequest().apply {
                this.product = product
                this.term = term
            }
            // The observer is bound to the fragment view's lifecycle.
            viewModel.searchPAProposal(payload).observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        binding.refreshLayout.isRefreshing = false
                        baseActivity.dismissActivitySpinner()
                        // A null response, null payload or empty list all end in the same "No data
                        // found." snackbar, leaving the current list on screen.
                        if (it.data?.data?.isNotEmpty() == true) {
                            showList(it.data!!.data)
                        } else {
                            baseActivity.
                            showSnackBar(binding.footer,"No data found.")
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        binding.refreshLayout.isRefreshing = false
                        baseActivity.dismissActivitySpinner()
                        // A 401 goes to the activity's authorization handler; any other error
                        // shows its message in a snackbar over the footer.
                        if (it.error.statusCode == 401)
                            baseActivity.handleAuthorizationFailed()
                        else
                            baseActivity.
                            showSnackBar(binding.footer,it.error.message)
                    }
                    // The activity spinner shows while loading and is dismissed in both the
                    // SUCCESS and ERROR branches.
                    Resource.ResourceStatus.LOADING -> {
                        baseActivity.showActivitySpinner()
                    }
                    else-> {}
                }
            }


        } else {
            Logger.debug(getString(R.string.no_internet))
        }
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items added by earlier menu contributors, so only the filtering
        // menu remains.
        menu.clear()
        inflater.inflate(R.menu.menu_filtering, menu)
        val search = menu.findItem(R.id.action_filter_search)
        searchView = search.actionView as SearchView
        // A large pixel cap so the expanded field is not held to the default maximum width.
        searchView.maxWidth = 4000
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView performs no default search
            // action.
            override fun onQueryTextSubmit(query: String): Boolean {
                try {
                    fetchQueryList(query)
                    searchView.clearFocus()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return true
            }

            // Typing alone never searches; only a submit calls fetchQueryList.
            override fun onQueryTextChange(newText: String): Boolean {
               return true
            }


        })
    }

    /**
     * Assigned only in onCreateOptionsMenu; reading it before the menu is created throws.
     */
    lateinit var searchView: SearchView

    /**
     * Keeps the last list LiveData so the next fetch can detach its observers, which stops
     * repeated refreshes and resumes from stacking observers on one lifecycle owner.
     */
    private var callListLiveData: LiveData<*>? = null

    private fun fetchCallList() {
        if (NetworkChecker.isNetworkAvailable(baseActivity)) {
             callListLiveData?.removeObservers(viewLifecycleOwner)
             viewModel.getTravelRecordList().also { callListLiveData = it }.observe(viewLifecycleOwner){
                 when (it.status ) {
                     Resource.ResourceStatus.SUCCESS -> {
                         binding.refreshLayout.isRefreshing = false
                         // A null payload only stops the refresh indicator and leaves the list and
                         // empty text unchanged.
                         if (it.data != null) {
                             if (it.data!!.data.isNotEmpty()) {
                                 showList(it.data!!.data)
                             } else {
                                 // This branch does not set the empty text, so it shows whatever
                                 // text it last held, such as an earlier error message.
                                 if (binding.list.adapter != null) {
                                     binding.list.adapter = null
                                 }
                                 binding.list.visibility = View.GONE
                                 binding.header.emptyText.visibility = View.VISIBLE
                             }
                         }
                     }
                     Resource.ResourceStatus.ERROR -> {
                         binding.refreshLayout.isRefreshing = false
                          if (it.error.statusCode == 401)
                             baseActivity.handleAuthorizationFailed()
                          else{
                             binding.list.visibility = View.GONE
                             binding.header.emptyText.visibility = View.VISIBLE
                             binding.header.emptyText.text = it.error.message
                         }
                     }
                     // List loads use the swipe indicator, not the activity spinner that searches
                     // use.
                     Resource.ResourceStatus.LOADING -> {
                         binding.refreshLayout.isRefreshing = true
                     }
                     else-> {}
                 }
            }
        } else {
            binding.refreshLayout.isRefreshing = false
            binding.list.visibility = View.GONE
            binding.header.emptyText.visibility = View.VISIBLE
            // Offline, the list hides and the header shows the no-internet string instead of a
            // snackbar.
            binding.header.emptyText.text = baseActivity.getString(R.string.no_internet)
        }
    }

    /**
     * Each call builds a new CallListAdapter with the fragment as its DownloadCallback, so the
     * adapter can reach onDownload.
     */
    private fun showList(list: ArrayList<CallListResponse>) {
        binding.header.emptyText.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        if (binding.list.adapter != null) {
            binding.list.adapter = null
        }
        binding.list.adapter = CallListAdapter(baseActivity, list , this)
    }

     override fun onRefresh() {
        fetchCallList()
    }


    /**
     * Reloads on every resume, so returning to the fragment replaces any search results with the
     * full list.
     */
    override fun onResume() {
        super.onResume()
        fetchCallList()


    }
    companion object
}
