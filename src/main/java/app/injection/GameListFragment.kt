/*
 * Lists spin games in a swipe-to-refresh list whose state lives in a ReferGameViewModel shared
 * with the host activity. Every onResume and every pull-to-refresh calls onRefresh, which observes
 * allGames. LOADING sets isLoading, SUCCESS copies totals into view model fields and the games
 * into the adapter, and ERROR replaces the list with a message. isLoading in turn drives the
 * adapter's buttons and the refresh spinner. Tapping play writes page 1 and the chosen game into
 * the shared view model.
 */
package app.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.SwipeListBinding
import app.referral.adapter.SpinGameAdapter
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged as set
import `in`.drarovia.quickinsure.model.referGame.GameListData
import `in`.drarovia.quickinsure.model.referGame.SpinGameDetails
import `in`.drarovia.quickinsure.v2.viewmodels.referGame.ReferGameViewModel

class GameListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, SpinGameAdapter.OnPlayClickListener {
    val viewModel: ReferGameViewModel by activityViewModels()
    private lateinit var binding: SwipeListBinding
    /**
     * Null until setupViews creates it; only this class can reassign it.
     */
    var adapter: SpinGameAdapter? = null
        private set

    override fun shouldHaveOptionsMenu(): Boolean {
        return false
    }

    override fun setUpViews() {
        setupViews()
        observeViewModel()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SwipeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun observeViewModel() {
        observeAll(viewModel.isLoading) { loading ->
            adapter?.setButtonsEnabled(loading!!)
            // Comparing first avoids reassigning isRefreshing when the spinner already matches the
            // loading state.
            if (loading != binding.refreshLayout.isRefreshing)
                binding.refreshLayout.isRefreshing = loading!!
        }
        observeAll(viewModel.actionbarHeight) { height ->
            LinearLayout.LayoutParams(binding.refreshLayout.layoutParams).apply {
                setMargins(0, height!!, 0, 0)
            }.also { binding.refreshLayout.layoutParams = it }
            binding.refreshLayout.invalidate()
            val setHeight = resources.getDimension(R.dimen.round_upper_margin).toInt()
            binding.list.setPadding(0, setHeight, 0, setHeight)
        }
    }

    private fun setupViews() {
        binding.root.setBackgroundResource(R.drawable.bg_cashback_new)
        adapter = SpinGameAdapter(this)
        binding.list.apply {
            // The layout manager is set only when the fragment has a context.
            this@GameListFragment.context?.let {
                layoutManager = LinearLayoutManager(it)
            }
            this.adapter = this@GameListFragment.adapter
        }
        binding.refreshLayout.setOnRefreshListener(this)
    }

    override fun onPlayClick(item: SpinGameDetails) {
        viewModel.currentPage.set(1)
        viewModel.currentGameSelected.set(item)
    }

    override fun onRefresh() {
        observeAll(viewModel.allGames) {
            // isLoading is true only for LOADING, so SUCCESS and ERROR both clear it.
            viewModel.isLoading.set(it.status == Resource.ResourceStatus.LOADING)
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // A success whose payload or inner data is null is treated like a failure and
                    // shown with the generic message.
                    if (it.data?.data == null) {
                        showError()
                    } else {
                        updateStats(it.data!!.data!!)
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    showError(it.error.message)
                }
                else -> { /* do nothing */
                }
            }

        }
    }

    /**
     * The default is resolved at call time from the generic_error string.
     */
    private fun showError(msg: String = getString(R.string.generic_error)) {
        // INVISIBLE keeps the list's space in the layout while the message shows; updateStats
        // undoes this.
        binding.list.visibility = View.INVISIBLE
        binding.header.messageText.apply {
            visibility = View.VISIBLE
            text = msg
        }
    }

    private fun updateStats(data: GameListData) {
        binding.list.visibility = View.VISIBLE
        binding.header.messageText.visibility = View.GONE
        viewModel.cashEarned.set(data.total_game_cash_earned)
        // spinLimit is a plain assignment, while the other fields go through the aliased
        // setIfChanged. A null count leaves its previous value, so if spins_left is null,
        // spinsLeft keeps the old number.
        viewModel.spinLimit = data.spin_limit
        data.spins_left?.let { viewModel.spinsLeft.set(it.toInt()) }
        data.total_coins_earned?.let { viewModel.coinsLeft.set(it.toInt()) }
        data.minimum_coins_required?.let { viewModel.minBalance.set(it.toInt()) }
        data.game_details?.let {
            adapter?.setList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the stats after the user returns to the screen.
        onRefresh()
    }

}
