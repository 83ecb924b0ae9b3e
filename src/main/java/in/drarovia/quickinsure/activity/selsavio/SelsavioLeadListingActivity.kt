/*
 * Shows the signed-in user's leads in a swipe-to-refresh list, with a header row that opens the
 * lead creation screen and a bottom sheet of details for a tapped lead. Each resume or
 * pull-to-refresh calls apiCallForLeadListing, which detaches the previous LiveData, observes a
 * fresh one from SelsavioLeadViewModel and then either builds a new LeadAdapter or shows a
 * message. Taps come back through onLeadClicked, because the activity passes itself to the adapter
 * as its listener. The binding is lateinit, so onResume fetches only once it has been inflated.
 */
package `in`.drarovia.quickinsure.activity.selsavio

import `in`.drarovia.quickinsure.activity.BaseActivity
import app.adapters.LeadAdapter
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import resource.Resource
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScreenBinding
import app.selsavio.picker.BottomSheetActionDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.selsavio.AMLeadActivityEntity
import `in`.drarovia.quickinsure.model.gomechanic.LeadList
import `in`.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel
import app.todo.ui.LeadClickListener
import app.util3.nullIfBlank

/**
 * Implements both the adapter's click callback and the swipe layout's refresh callback, so taps
 * and pulls are handled here.
 */
@AndroidEntryPoint
class SelsavioLeadListingActivity : Hilt_SelsavioLeadListingActivity(), LeadClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflated in initializeBinding; onResume checks isInitialized before touching it.
     */
    private lateinit var binding: ScreenBinding
    private val selsavioVM by viewModels<SelsavioLeadViewModel>()
    private var leadListAdapter: LeadAdapter? = null
    /**
     * Keeps the last listing LiveData only so the next request can detach its observer; the star
     * type suffices for removeObservers.
     */
    private var leadListLiveData: LiveData<*>? = null

    private fun apiCallForLeadListing() {
        // This replaces the previous observer on every call, with this activity as the lifecycle owner.
        leadListLiveData?.removeObservers(this)
        // Every call asks the view model for a new LiveData rather than re-reading the old one.
        val liveData = selsavioVM.getLeadList()
        leadListLiveData = liveData
        liveData.observe(this) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // The refresh indicator is cleared for both a filled and an empty result.
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A null payload leaves the views exactly as they were.
                    resource.data?.let { response ->
                        if (response.data.isNotEmpty()) {
                            binding.toolbarBinding.messageText.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            setLeadListAdapter(response.data)
                        } else {
                            // INVISIBLE keeps the list's layout space while the message is shown
                            // in the toolbar.
                            binding.recyclerView.visibility = View.INVISIBLE
                            binding.toolbarBinding.messageText.visibility = View.VISIBLE
                            binding.toolbarBinding.messageText.text =
                                getString(R.string.could_not_load_data)
                        }
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.recyclerView.visibility = View.INVISIBLE
                    binding.toolbarBinding.messageText.visibility = View.VISIBLE
                    // If nullIfBlank yields null for the error message, the generic
                    // could_not_load_data string is shown instead.
                    binding.toolbarBinding.messageText.text =
                        resource.error.message.nullIfBlank() ?: getString(R.string.could_not_load_data)
                }

                else -> Unit
            }
        }
    }


    private fun initialiseWidgets() {
        val headerBinding = binding.headerBinding
        runCatching {
            headerBinding.root.background = ColorDrawable(
                resources.getColor(
                    android.R.color.transparent,
                    null
                )
            )
        }
        headerBinding.root.background =
            ColorDrawable(resources.getColor(android.R.color.transparent))
        headerBinding.badgeIcon.visibility = View.INVISIBLE
        headerBinding.subtitleView.visibility = View.INVISIBLE
        runCatching {
            headerBinding.root.background =
                ColorDrawable(resources.getColor(android.R.color.transparent, null))
        }
        headerBinding.rowLayout.visibility = View.VISIBLE
        headerBinding.titleView.text = getString(R.string.create_a_new_claim)
        // Tapping the header row opens SelsavioCreateLeadActivity with the forward transition.
        headerBinding.rowLayout.setOnClickListener {
            startActivity(Intent(this, SelsavioCreateLeadActivity::class.java))
            startFwdAnimation(this)
        }
        // Pull-to-refresh routes to onRefresh below.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * The layout manager and the adapter are both rebuilt on every successful load, replacing the
     * previous list.
     */
    private fun setLeadListAdapter(dataList: ArrayList<LeadList>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The activity is passed as the LeadClickListener, so row taps reach onLeadClicked.
        leadListAdapter = LeadAdapter(this@SelsavioLeadListingActivity, dataList, this)
        binding.recyclerView.adapter = leadListAdapter
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getToolbarTitle(): String
        = "MY CLAIMS"


    override fun init() {
        initialiseWidgets()
    }

    override fun initializeBinding() {
        binding = ScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Each qualifying tap starts a separate details request and observes it with this activity as
     * owner.
     */
    override fun onLeadClicked(item: LeadList) {
        val claimNumber = item.claimNumber
        // Only selsavio leads with a non-blank claim number have details, which also makes the
        // !! below safe.
        if (claimNumber.isNullOrBlank() || item.resourceType != "selsavio") {
            showSnackBar(binding.root, "Details not available.")
        } else {
            selsavioVM.getLeadDetails(item.claimNumber!!).observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        // The spinner shown in LOADING is dismissed in both SUCCESS and ERROR.
                        dismissActivitySpinner()
                        resource.data?.let { list ->
                            // Map the DTO list to entity list
                            val mappedList = list.map { AMLeadActivityEntity.mapFromDTO(it) }
                            val bottomSheet = BottomSheetActionDialog(this, mappedList)
                            // Shown on supportFragmentManager under a fixed tag.
                            bottomSheet.show(supportFragmentManager, "lead_details_bottom_sheet")
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        // The raw error message is shown, without the blank fallback used for the
                        // list.
                        showSnackBar(binding.root, resource.error.message)
                    }

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> Unit
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item finishes the screen with the back animation.
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        // Returns true for every item, so every menu selection counts as handled here.
        return true
    }

    override fun onRefresh() {
        apiCallForLeadListing()
    }

    override fun onResume() {
        super.onResume()
        if (this::binding.isInitialized) {
            // The indicator is turned on before the request and turned off only by a SUCCESS or
            // ERROR result; other statuses leave it spinning.
            binding.swipeRefreshLayout.isRefreshing = true
            apiCallForLeadListing()
        }
    }
}
