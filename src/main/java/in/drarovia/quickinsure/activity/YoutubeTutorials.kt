/*
 * Loads tutorial entries from ReportViewModel and lists them in a RecyclerView under a header.
 * With no network, it shows a disconnected message and sends no request. Loading toggles the
 * spinner. Success builds the list from the response, and errors, including a 401 that also
 * triggers handleAuthorizationFailed, put their message in the search bar's text view.
 */
package `in`.drarovia.quickinsure.activity

import app.adapters.TutorialVideoAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListWithHeaderBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.Tutorials
import `in`.drarovia.quickinsure.v2.models.drawer.tutorials.TutorialResponse
import java.util.ArrayList
import resource.Resource
import app.util.NetworkChecker

class YoutubeTutorials : BaseToolbarActivity() {

    /**
     * Assigned in initializeBinding, and read by initList and initYoutubeLinks, so it must be set
     * before init runs.
     */
    private lateinit var binding: ListWithHeaderBinding

    override fun getToolbarTitle(): String {
        return "TUTORIALS"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun initializeBinding() {
        binding = ListWithHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        this.initYoutubeLinks()

    }

    val baseViewModel: ReportViewModel by viewModels()

    /**
     * Replaces the layout manager and adapter on each call, so a repeated success shows the newest
     * list.
     */
    private fun initList(list: ArrayList<Tutorials>) {
        val adapter = TutorialVideoAdapter(list, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun initYoutubeLinks() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            val OTPobserver = baseViewModel.fetchYouTubeLinks()
            // Observing with this activity as owner stops updates after it is destroyed.
            OTPobserver.observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val response = it.data as TutorialResponse?
                        response?.let { initList(it.data) }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        // On a 401 the authorization handler runs first, and the error text is
                        // still shown afterward.
                        if (it.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        }
                        val errMessage = it.error.message
                        binding.searchBar.messageText.visibility = View.VISIBLE
                        binding.searchBar.messageText.text = errMessage
                    }

                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    else -> {}
                }
            }
        } else {
            binding.searchBar.messageText.visibility = View.VISIBLE
            binding.searchBar.messageText.text = getString(R.string.internet_disconnected)
        }
    }

}
