/*
 * Shows a paged, pull-to-refresh list of history entries from ReferGameViewModel, with a header
 * that shows a coin value and an error message that replaces the list. setupViews wires the
 * refresh listener, the adapter with its footer, and observers on isLoading, coins and error.
 * showList clears the adapter and restarts collection of leadsHistoryFlow, and it runs on every
 * resume and every swipe refresh. createContentView must assign binding before setupViews or
 * showList read it.
 */
package app.injection

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.RefreshListWithHeaderBinding
import app.referral.adapter.HistoryListAdapter
import app.adapters.FooterLoadStateAdapter as LoadStateAdapter
import app.util.AppUtils
import app.util.DebouncedClickListener
import app.util.Logger
import `in`.drarovia.quickinsure.activity.referGame.SpinGameListActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.referGame.HistoryEntity
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LeadsFragment : PaymentViewModel(), SwipeRefreshLayout.OnRefreshListener, HistoryListAdapter.OnHistoryClickListener {
    val viewModel by viewModels<ReferGameViewModel>()
    private val adapter = HistoryListAdapter(this)
    /**
     * Holds the running collection of leadsHistoryFlow so the next showList can cancel it; it
     * stays null until the first showList.
     */
    private var refreshJob: Job? = null

    private lateinit var binding: RefreshListWithHeaderBinding

    private fun openSpinGame() {
        return try {
            // Returns without navigating when the host activity is finishing or destroyed; any
            // exception from starting the activity is logged and not rethrown.
            if (requireActivity().isFinishing || requireActivity().isDestroyed)
                return
            val prevActIntent = Intent(requireActivity(), SpinGameListActivity::class.java)
            startActivity(prevActIntent)
            AppUtils.applyOpenTransition(activity)
        } catch (e: Exception) {
            Logger.errorWithThrowable("", e)
        }
    }

    override fun setupViews() {
        binding.refreshLayout.setOnRefreshListener(this)

        // The recycler gets this combined adapter, so the footer shows load and error states after
        // the items.
        val refreshAdapter = adapter.withLoadStateFooter(LoadStateAdapter())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(hostActivity())
            adapter = refreshAdapter
        }

        // Disables the tappable coin area while loading, so it can't open the game mid-load.
        observeAll(viewModel.isLoading) { isLoading ->
            binding.emptyStateInclude.contentLayout.isEnabled = !isLoading
            // Leave the indicator alone while the swipe refresh is already showing it
            if (isLoading && binding.refreshLayout.isRefreshing)
                return@observeAll
            binding.refreshLayout.isRefreshing = isLoading
        }

        observeAll(viewModel.coins) { coins ->
            binding.emptyStateInclude.valueText.text = coins
            // toInt throws on text such as "" or "1.5", and runCatching swallows it, so the text
            // still shows while the global count stays unchanged; "120" sets 120.
            runCatching {
                GlobalData.getInstance().setCoins(coins.toInt())
            }
        }

        observeAll(viewModel.error) { error ->
            val emptyState = binding.headerInclude
            // Empty or whitespace-only error text shows the list and hides the message; any other
            // text hides the list and shows the message.
            if (error.isBlank()) {
                binding.recyclerView.visibility = View.VISIBLE
                emptyState.messageText.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                emptyState.messageText.visibility = View.VISIBLE
                emptyState.messageText.text = error
            }
        }

        DebouncedClickListener.setOnClickAction(binding.emptyStateInclude.contentLayout) {
            openSpinGame()
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = RefreshListWithHeaderBinding.inflateWithParent(inflater, parent, false)
        return binding.root
    }

    override fun onRefresh() {
        // The swipe gesture already shows the indicator, so the isLoading observer returns early
        // and leaves it alone.
        viewModel.isLoading.setIfChanged(true)
        showList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the game screen or a sheet refetches the
        // list.
        showList()
    }

    private fun showList() {
        // Submitting empty data first clears stale rows at once, before the new flow delivers
        // pages.
        adapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
        binding.recyclerView.visibility = View.VISIBLE
        binding.headerInclude.messageText.visibility = View.GONE
        // Cancel the previous collection before starting a new one
        refreshJob?.cancel()
        // The collection lives in the fragment's lifecycle scope, so it runs until the next reload
        // cancels it or the fragment is destroyed.
        refreshJob = lifecycleScope.launch {
            // collectLatest cancels a still-suspended submitData when a newer PagingData arrives.
            viewModel.leadsHistoryFlow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onHistoryClick(entry: HistoryEntity) {
        ReferralMilestonesSheet(entry, hostActivity()).show(hostActivity().supportFragmentManager, "LeadDetails")
    }

    override fun isLazyLoadEnabled() = false
}
