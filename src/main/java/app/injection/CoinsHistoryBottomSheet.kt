/*
 * Shows a full-height bottom sheet of coin history, paging data from the view model's
 * coinsHistoryFlow into HistoryListAdapter behind a load-state footer. The view model's loading
 * and error values switch a progress bar and an empty-state message on and off. setupContent reads
 * the lateinit binding, so it must run after createView has assigned it.
 */
package app.injection

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.adapters.LoadStateVisibilityAdapter
import app.binding.ProgressListBinding
import app.referral.adapter.HistoryListAdapter
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CoinsHistoryBottomSheet(activity: BaseToolbarActivity) : BaseBottomSheetFragment(activity) {
    val viewModel: ReferGameViewModel by viewModels()
    val coinsAdapter = HistoryListAdapter(null)
    private lateinit var binding: ProgressListBinding

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun setupView() {
        setupContent()
    }

    override fun createView(): View {
        binding = ProgressListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun configureBehavior(behaviour: BottomSheetBehavior<*>) {
        super.configureBehavior(behaviour)
        // Setting the peek height to the whole display height in pixels makes the collapsed sheet
        // as tall as the screen, which matches isFullHeight returning true.
        behaviour.setPeekHeight(resources.displayMetrics.heightPixels)
    }

    fun setupContent() {
        binding.apply {
            closeButton.setOnClickListener { dismiss() }
            observeAll(viewModel.isLoading) { loading ->
                progressBar.visibility = if (loading!!) View.VISIBLE else View.GONE
            }
            observeAll(viewModel.error) {
                // A blank error string means there is no error, so the list is shown; any other
                // text replaces the list with that message.
                if (it!!.isBlank()) {
                    emptyState.messageText.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                } else {
                    emptyState.messageText.visibility = View.VISIBLE
                    emptyState.messageText.text = it
                    recyclerView.visibility = View.GONE
                }
            }
            // The RecyclerView gets the combined adapter with the footer, while paging data is
            // still submitted to coinsAdapter itself.
            val adapter = coinsAdapter.withLoadStateFooter(LoadStateVisibilityAdapter())
            recyclerView.layoutManager = LinearLayoutManager(hostActivity)
            recyclerView.adapter = adapter
            lifecycleScope.launch {
                // collectLatest cancels a submitData call that is still running when a newer
                // PagingData arrives; the coroutine runs in the fragment's lifecycleScope.
                viewModel.coinsHistoryFlow.collectLatest {
                    coinsAdapter.submitData(it)
                }
            }
        }
    }
}
