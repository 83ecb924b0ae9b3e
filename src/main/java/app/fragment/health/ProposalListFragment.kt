/*
 * Shows a list of health insurance proposals from HealthViewModel, filtered by a plan type picked
 * in a radio group, with pull-to-refresh, a search box in the toolbar and endorsement document
 * downloads from list rows. A radio choice sets viewModel.productType; the observer on it calls
 * loadHealthProposalList, which starts one of three view model fetches. The results come back
 * through callListData and are drawn by updateCallListState and displayProposals. Search results
 * skip callListData and go straight to displayProposals. The listLoaded flag is shared with the
 * local broadcast receiver.
 */
package app.fragment.health

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RadioFilterBinding
import app.calllist.CallListAdapter
import app.events.DownloadCallback
import resource.Resource
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUrlResponse
import `in`.drarovia.quickinsure.model.index.CallListResponse
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import support.PlanType

class ProposalListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, DownloadCallback {

	private var adapter: CallListAdapter? = null

	private lateinit var binding: RadioFilterBinding

	val viewModel by viewModels<HealthViewModel>()
	/**
	 * Set true by setupViews and by any finished load except a 401. The receiver clears it again,
	 * so a second broadcast before the next result does nothing.
	 */
	private var listLoaded = false
	private lateinit var searchView: SearchView

	private inner class SearchQueryListener : SearchView.OnQueryTextListener {
		/**
		 * Exceptions from the search are printed and swallowed. Returning true marks the submit as
		 * handled.
		 */
		override fun onQueryTextSubmit(query: String): Boolean {
			try {
				handleSearchQuery(query)
				searchView.clearFocus()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return true
		}

		/**
		 * Typing does not filter the list; only a submitted query runs a search.
		 */
		override fun onQueryTextChange(newText: String): Boolean {
			return true
		}
	}

	// Shows the refresh indicator when another screen announces a list update.
	private val updateReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			// This only turns on the refresh indicator; it does not start a load itself.
			if (listLoaded) {
				listLoaded = false
				binding.sortPanel.refreshLayout.isRefreshing = true
			}
		}
	}

	override fun shouldHaveOptionsMenu(): Boolean {
		return true
	}

	override fun setUpViews() {
		setupViews()
		// Any change of plan type, including the one set by the radio listener, reloads the list
		// for that type.
		observeAll(this, viewModel.productType) {
			loadHealthProposalList()
		}
		observeAll(this, viewModel.callListData) {
			updateCallListState()
		}
	}

	override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
		binding = RadioFilterBinding.inflate(inflater, parent, false)
		return binding.root
	}

	override fun prepareLayout() {
	}

	/**
	 * A non-null url takes precedence over str2. If the host activity is not a HasDownloader,
	 * nothing happens.
	 */
	override fun onDownload(str: String?, str2: String?, url: String?) {
		val downloader = (activity as? HasDownloader)?.downloader
		downloader?.downloadPolicy(url ?: str2, str)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Clearing first drops any items already in the menu, so only top_menu's items show for
		// this screen.
		menu.clear()
		inflater.inflate(R.menu.top_menu, menu)
		val item = menu.findItem(R.id.action_search_the_list)
		searchView = item.actionView as SearchView
		searchView.maxWidth = 4000
		searchView.setOnQueryTextListener(SearchQueryListener())
	}

	override fun onDestroy() {
		LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(updateReceiver)
		super.onDestroy()
	}

	override fun onRefresh() {
		if (NetworkChecker.isNetworkAvailable(baseActivity)) {
			// Posting to the refresh layout defers the load until the view's message queue runs
			// it.
			binding.sortPanel.refreshLayout.post { loadHealthProposalList() }
		} else {
			binding.sortPanel.refreshLayout.isRefreshing = false
			binding.sortPanel.list.visibility = View.GONE
			binding.sortPanel.header.title.visibility = View.VISIBLE
			binding.sortPanel.header.title.text = getString(R.string.no_internet)
		}
	}

	override fun onResume() {
		super.onResume()
		// Each resume reloads while online. The indicator is set inside the post so it is applied
		// after the layout is attached.
		if (NetworkChecker.isNetworkAvailable(baseActivity)) {
			val glideUrl = binding.sortPanel
			glideUrl.refreshLayout.post {
				glideUrl.refreshLayout.isRefreshing = true
				loadHealthProposalList()
			}
			return
		}
		binding.sortPanel.header.title.visibility = View.VISIBLE
		binding.sortPanel.header.title.text = getString(R.string.no_internet)
	}

	override fun onStart() {
		super.onStart()
		// Registration here pairs with unregistering in onStop, so update broadcasts are received
		// only while the fragment is started.
		LocalBroadcastManager.getInstance(baseActivity).registerReceiver(updateReceiver, IntentFilter("update_tpList"))
	}

	override fun onStop() {
		LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(updateReceiver)
		super.onStop()
	}

	/**
	 * The result is not returned here; it arrives later through callListData. Example: ALL calls
	 * getAllHealthProductsProposal, PA calls fetchPAProposals, and TOP_UP passes its string form
	 * to getHealthProposalList.
	 */
	private fun loadHealthProposalList() {
		if (NetworkChecker.isNetworkAvailable(baseActivity)) {
			if (viewModel.productType.value != PlanType.ALL) {
				if (viewModel.productType.value == PlanType.PA) {
					viewModel.fetchPAProposals()
				} else {
					// A null type also reaches this branch, and Kotlin's toString passes it as
					// "null".
					viewModel.getHealthProposalList(viewModel.productType.value.toString())
				}
			} else {
				viewModel.getAllHealthProductsProposal()
			}
		} else {
			baseActivity.showSnackBar(binding.sortPanel.panel, getString(R.string.no_internet))
		}
	}

	/**
	 * Both branches call searchPAProposal and differ only in the category string,
	 * "personal_accident" for PA and "health" otherwise. Each submit adds a new observer tied to
	 * the view lifecycle.
	 */
	private fun handleSearchQuery(str: String) {
		InsuranceStatusUtils.hideKeyboard(baseActivity)
		val searchRequest = if (viewModel.productType.value == PlanType.PA) {
			SearchRequest(
				str,
				"personal_accident",
				viewModel.productType.value.toString(),
				null,
				null
			)
		} else {
			SearchRequest(
				str, "health",
				viewModel.productType.value.toString(),
				null,
				null
			)
		}
		when {
			NetworkChecker.isNetworkAvailable(baseActivity) -> {
				// The fragment's view is the lifecycle owner here, so results stop arriving once
				// this fragment's view is gone.
				viewModel.searchPAProposal(searchRequest).observe(viewLifecycleOwner) { resource: Resource<CallListResponseV2?> ->
					when (resource.status) {
						Resource.ResourceStatus.SUCCESS -> {
							binding.sortPanel.refreshLayout.isRefreshing = false
							baseActivity.dismissActivitySpinner()
							val parseData = resource.data
							if (parseData != null) {
								val resultList =
									parseData.data
								if (resultList != null) {
									// An empty result only shows a snackbar and leaves the current
									// list on screen.
									if (!resultList.isEmpty()) {
										displayProposals(resultList)
									} else {
										baseActivity.showSnackBar(binding.sortPanel.panel, "No data found.")
									}
								}
							}
						}
						Resource.ResourceStatus.ERROR -> {
							baseActivity.dismissActivitySpinner()
							binding.sortPanel.refreshLayout.isRefreshing = false
							// A 401 is handed to the activity's authorization handling, and the
							// error snackbar is skipped.
							if (resource.error.statusCode == 401) {
								baseActivity.handleAuthorizationFailed()
								return@observe
							}
							baseActivity.showSnackBar(
								binding.sortPanel.panel,
								baseActivity.getString(R.string.error_in_fetching_data)
							)
						}
						Resource.ResourceStatus.LOADING -> {
							binding.sortPanel.refreshLayout.isRefreshing = true
							baseActivity.showActivitySpinner()
						}
					}
				}
			}
			else -> baseActivity.showSnackBar(binding.sortPanel.panel, baseActivity.getString(R.string.error_in_fetching_data))
		}
	}

	private fun updateCallListState() {
		val tpListPanel = binding.sortPanel
		val itemArrayList = viewModel.callListData.value ?: return
		// While detached, finishing or hidden, the result is dropped. It is drawn only when
		// callListData changes again after the fragment is back.
		if (activity == null || requireActivity().isFinishing || !isAdded || !isVisible) {
			return
		}
		when (itemArrayList.status) {
			Resource.ResourceStatus.SUCCESS -> {
				tpListPanel.refreshLayout.isRefreshing = false
				binding.sortPanel.header.title.visibility = View.GONE
				listLoaded = true
				val parseData = itemArrayList.data
				// A null payload or an empty list both hide the list and show the no-data message
				// in the header title.
				if (parseData == null || parseData.data.isEmpty()) {
					tpListPanel.list.visibility = View.GONE
					binding.sortPanel.header.title.visibility = View.VISIBLE
					binding.sortPanel.header.title.text = getString(R.string.no_data_msg)
				} else displayProposals(parseData.data)
			}
			Resource.ResourceStatus.ERROR -> {
				// On a 401 the method returns before listLoaded and the refresh indicator are
				// touched, so both keep their earlier state.
				if (itemArrayList.error.statusCode == 401) {
					baseActivity.handleAuthorizationFailed()
					return
				}
				listLoaded = true
				tpListPanel.refreshLayout.isRefreshing = false
				tpListPanel.list.visibility = View.GONE
				binding.sortPanel.header.title.visibility = View.VISIBLE
				// The header shows the server's error message in place of the list.
				binding.sortPanel.header.title.text = itemArrayList.error.message
			}
			Resource.ResourceStatus.LOADING -> tpListPanel.refreshLayout.isRefreshing = true
			else -> {}
		}
	}

	companion object {
		const val SPAN_COUNT = 8
	}

	private fun setupViews() {
		binding.sortPanel.list.layoutManager = LinearLayoutManager(baseActivity)
		// An empty list creates the adapter and attaches it to the RecyclerView before any data
		// arrives.
		displayProposals(ArrayList())
		// Both rbHealth and any unknown id map to BASIC. Setting productType triggers the reload
		// through the observer in setUpViews.
		binding.radioGroup.setOnCheckedChangeListener { _: RadioGroup, i: Int ->
			val planType: PlanType = when (i) {
				R.id.rbAll -> {
					PlanType.ALL
				}
				R.id.rbHealth -> {
					PlanType.BASIC
				}
				R.id.rbPA -> {
					PlanType.PA
				}
				R.id.rbTopUp -> {
					PlanType.TOP_UP
				}
				else -> {
					PlanType.BASIC
				}
			}
			viewModel.productType.value = planType
		}
		binding.sortPanel.refreshLayout.setOnRefreshListener(this)
		listLoaded = true
	}


	/**
	 * A null policyId does nothing. This observer is tied to the fragment rather than its view. On
	 * success a download starts only when the URL is non-blank and the activity has a downloader.
	 * It is tagged "ENDORSEMENT_DOCUMENT" under the policy id; otherwise nothing is shown beyond
	 * dismissing the spinner.
	 */
	private fun getEndorsementDocument(policyId: String?, policyName: String?) {
		when {
			policyId == null -> return
			else -> viewModel.getEndorsementDocumentUrl(policyId).observe(this) { resource: Resource<EndorsementUrlResponse> ->
				when (resource.status) {
					Resource.ResourceStatus.SUCCESS -> {
						baseActivity.dismissActivitySpinner()
						val downloadUrl =
							resource.data?.data?.endorsement_document_url
						if (downloadUrl != null && !downloadUrl.isBlank()) {
							val downloader = (activity as? HasDownloader)?.downloader
							if (downloader != null) {
								downloader.download(
									policyId,
									"ENDORSEMENT_DOCUMENT",
									resource.data?.data?.endorsement_document_url
								)
								return@observe
							}
						}
					}

					Resource.ResourceStatus.ERROR -> {
						baseActivity.dismissActivitySpinner()
						baseActivity.showSnackBar(binding.root, resource.error.message)
					}

					Resource.ResourceStatus.LOADING -> baseActivity.showActivitySpinner()
				}
			}
		}
	}


	private fun displayProposals(list: ArrayList<CallListResponse>?) {
		if (list == null) {
			return
		}
		// The adapter is built once, on the first call made while an activity is attached, with
		// the endorsement lookup as its row callback. Later calls only swap its list. If no
		// activity is attached, the list is still made visible with no adapter set.
		if (null == adapter && activity != null) {
			adapter =
				CallListAdapter(
					requireActivity(),
					this,
					null,
					null,
					null,
					customerListener = { policyId, policyName ->
						getEndorsementDocument(
							policyId,
							policyName
						)
					}
				)
			binding.sortPanel.list.adapter = adapter
		}
		adapter?.setResultList(list)
		binding.sortPanel.list.visibility = View.VISIBLE
		binding.sortPanel.header.title.visibility = View.GONE
	}
}
