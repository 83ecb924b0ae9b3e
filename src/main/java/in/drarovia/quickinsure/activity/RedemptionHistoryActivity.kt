/*
 * Shows a filterable, pull-to-refresh list of redemption history in an edge-to-edge window. init
 * wires the widgets first, then the observers, then the window insets. Choosing a filter passes a
 * status string to the view model and reloads the adapter. The view model's loading flag drives
 * the refresh spinner, its error text swaps the list for a message, and each history value is
 * handed to the adapter.
 */
package `in`.drarovia.quickinsure.activity

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.RedeemHistoryAdapter
import app.binding.FilterListBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll as observe
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.HistoryViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class RedemptionHistoryActivity : Hilt_RedemptionHistoryActivity(),
    SwipeRefreshLayout.OnRefreshListener {
    override fun getNavigationBarColor(): Int
        {
          // On newer systems the navigation bar is transparent so content can draw behind it; on
          // older ones it gets a solid colour resource.
          return  if (isAndroidOOrAbove) android.R.color.transparent else R.color.white_3
        }

    val viewModel by viewModels<HistoryViewModel>()

    val binding by lazy { FilterListBinding.inflate(layoutInflater) }
    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    val adapter by lazy { RedeemHistoryAdapter() }

    override fun getToolbarTitle(): String =
        "REDEMPTION HISTORY"

    override fun init() {
        initializeWidgets()
        initializeObservers()
        decorateWindow()
    }

    private fun decorateWindow() {
        // Any failure while setting up the window is swallowed, so the screen still opens without
        // edge-to-edge drawing.
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Draw edge-to-edge: pad the header by the top inset and the list by the bottom inset
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                binding.summaryPanel.root.setPadding(0, insets.top, 0, 0)
                binding.recyclerView.setPadding(0, 0, 0, insets.bottom)

                // Returning CONSUMED stops the insets from reaching child views, so only these two
                // paddings apply.
                WindowInsetsCompat.CONSUMED
            }
            // The status bar is transparent, so it is switched to dark icons to stay readable over
            // light content.
            WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = true
        }
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    fun initializeObservers() {
        observe(viewModel.loading) {
            binding.swipeRefresh.isRefreshing = it
        }

        observe(viewModel.error) {
            // A null or blank error hides the message and shows the list; INVISIBLE rather than
            // GONE keeps the list's space in the layout.
            if (it.isNullOrBlank()) {
                binding.filterBar.messageText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.filterBar.messageText.visibility = View.VISIBLE
                binding.filterBar.messageText.text = it
                binding.recyclerView.visibility = View.INVISIBLE
            }
        }

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels a submitData call that is still running as soon as a newer
            // history value arrives.
            viewModel.history.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    fun initializeWidgets() {
        binding.apply {
            swipeRefresh.setOnRefreshListener(this@RedemptionHistoryActivity)
            // A checked id that matches none of the four options leaves the state as it was, but
            // the list still reloads.
            filterGroup.setOnCheckedChangeListener { _, id: Int ->
                if (id == binding.firstOption.id)
                    viewModel.setState("all")
                else if (id == binding.secondOption.id)
                    viewModel.setState("pending")
                else if (id == binding.thirdOption.id)
                    viewModel.setState("redeemed")
                else if (id == binding.fourthOption.id)
                    viewModel.setState("rejected")
                this@RedemptionHistoryActivity.onRefresh()
            }

            recyclerView.layoutManager =
                LinearLayoutManager(this@RedemptionHistoryActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    override fun onRefresh() {
        // A refresh started by a filter change does not show the spinner by itself, so it is
        // turned on here; a swipe has already turned it on.
        if (!binding.swipeRefresh.isRefreshing)
            binding.swipeRefresh.isRefreshing = true

        adapter.refresh()
    }
}
