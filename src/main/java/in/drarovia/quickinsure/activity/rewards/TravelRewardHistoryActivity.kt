/*
 * Shows travel reward history as a paged list. init first sets a linear layout manager and the
 * RewardHistoryAdapter on the recycler view. It then collects the view model's travelHistory flow
 * and submits each PagingData to that adapter. This screen has no filter or refresh control.
 */
package `in`.drarovia.quickinsure.activity.rewards

import app.adapters.RewardHistoryAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding2
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TravelRewardHistoryActivity : Hilt_TravelRewardHistoryActivity() {

    /**
     * Built on first access, which happens in initializeWidgets, with the activity as its
     * argument.
     */
    val adapter: RewardHistoryAdapter by lazy {
        RewardHistoryAdapter(this)
    }

    val viewModel: RewardsViewModel by viewModels()

    private lateinit var binding: RecyclerListBinding2

    override fun getToolbarTitle(): String = "TRAVEL HISTORY"

    override fun init() {
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = RecyclerListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initializeObservers() {
        lifecycleScope.launch {
            // collectLatest drops a still-pending submitData when a newer page stream arrives.
            viewModel.travelHistory.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun initializeWidgets() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun getStatusBarColor() = 0

}
