/*
 * Shows the milestone history of one referral, given as a HistoryEntity, in a bottom sheet list.
 * createView inflates the binding that setUpContent and showErrorMessage use later, so it must run
 * before them or the lateinit binding access throws. setUpContent wires the back button and
 * attaches the adapter. It then observes the view model's milestones for item.id and toggles the
 * progress bar by status. Non-empty data goes to the adapter, while empty data or an error
 * replaces the list with a message.
 */
package app.injection

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.ProgressListBinding2
import resource.Resource
import app.referral.adapter.HistoryAdapter
import app.util.DebouncedClickListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.referGame.HistoryEntity
import `in`.drarovia.quickinsure.model.referGame.LeadMilestonesResponse
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel

class ReferralMilestonesSheet(private val item: HistoryEntity, mActivity: BaseToolbarActivity) :
    KnowledgeCenterViewModel(mActivity) {

    private val viewModel: ReferGameViewModel by viewModels()
    private lateinit var binding: ProgressListBinding2
    private val adapter = HistoryAdapter(item)
    override fun createView(): View {
        binding = ProgressListBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun configureBehavior(behaviour: BottomSheetBehavior<*>) {
        super.configureBehavior(behaviour)
        // Setting the peek height to the full display height makes the sheet open at full size
        // rather than part of the way.
        behaviour.setPeekHeight(resources.displayMetrics.heightPixels)
    }

    override fun setUpContent() {
        DebouncedClickListener.setOnClickAction(binding.backButton) {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(getHostActivity())
        binding.recyclerView.adapter = adapter
        // Each emitted Resource is handled by its status, and any status other than the three
        // below is ignored.
        observeAll(this, viewModel.getReferralMilestonesForId(item.id)) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    binding.progressBar.visibility = View.INVISIBLE
                    val list = (it.data as LeadMilestonesResponse?)?.data

                    // A null response, null data and an empty list all count as having no
                    // referrals and show the same message.
                    if (list.isNullOrEmpty()) {
                        showErrorMessage(getString(R.string.no_referral))
                    } else {
                        // Each response item is converted with toEntity and collected into an
                        // ArrayList, with an empty list as the fallback.
                        val milestones = (it.data as LeadMilestonesResponse?)?.data?.map{item ->
                            item.toEntity()
                        }?.toCollection(ArrayList()) ?: arrayListOf()
                        adapter.setMilestones(milestones)
                    }

                }
                Resource.ResourceStatus.ERROR -> {
                    binding.progressBar.visibility = View.INVISIBLE
                    showErrorMessage(it.error.message)
                }
                Resource.ResourceStatus.LOADING -> binding.progressBar.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    /**
     * Shows the text in the header block and removes the list from the layout; no step in this
     * class sets the list visible again.
     */
    private fun showErrorMessage(message: String) {
        binding.headerBlock.messageText.visibility = View.VISIBLE
        binding.headerBlock.messageText.text = message
        binding.recyclerView.visibility = View.GONE
    }



}
