/*
 * Shows a paged, swipe-to-refresh list of cattle to-do items drawn from the activity-scoped quotes
 * view model. setupRecyclerView must run before observePagingData, because the collector and
 * load-state listener reach the adapters through nullable fields and would do nothing while those
 * are null. Data rows and a loading footer are joined in one ConcatAdapter. Taps open the call
 * details screen, and the download action passes the policy to the host activity's downloader.
 */
package app.cattle.form

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.FooterLoadStateAdapter
import app.binding.SwipeListBinding
import app.events.ItemClickListener
import app.paging.TodoPagingAdapter
import app.todo.ui.TodoMenuHandler
import app.util.AppUtils
import `in`.drarovia.quickinsure.activity.cattle.CattleCallDetailsActivity
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CattleTodoFragment : DialogUtils(), SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    lateinit var binding: SwipeListBinding
    private var pagingAdapter: TodoPagingAdapter? = null
    private var loadStateAdapter: FooterLoadStateAdapter? = null
    /**
     * Scoped to the activity, so fragments of that activity share this instance and it outlives
     * this fragment's view.
     */
    private val viewModel: CattleQuotesViewModel by activityViewModels<CattleQuotesViewModel>()
    private val itemListener = object : TodoMenuHandler {
        // The popup is offered only for items with a non-blank policy download URL.
        override fun canShowMenu(item: SingleTodoEntity): Boolean = !item.policyDownloadUrl.isNullOrBlank()

        override fun showMenu(view: View, item: SingleTodoEntity, clickListener: ItemClickListener) {

            val popupMenu = PopupMenu(requireToolbarActivity(), view)

            popupMenu.menu.add("Report claim")

            popupMenu.setOnMenuItemClickListener {
                reportClaim()
                true
            }
            popupMenu.show()

        }

    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onViewReady() {

        setupRecyclerView()

        observePagingData()

    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {

        binding = SwipeListBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onAlertClicked(item: SingleTodoEntity) {}

    override fun onDeleteClicked(item: SingleTodoEntity) {}

    override fun onItemClicked(item: SingleTodoEntity) {
        val intent = Intent(context, CattleCallDetailsActivity::class.java).apply {
            // The details screen gets only the call id, under the "callId" key.
            putExtra("callId", item.callId)
        }
        startActivity(intent)
        AppUtils.applyOpenTransition(activity)
    }

    override fun onPrimaryActionClicked(item: SingleTodoEntity, primaryAction: String) {

        // Only "DOWNLOAD" is handled, and nothing happens when the host activity doesn't implement
        // HasDownloader.
        if (primaryAction == "DOWNLOAD") {

            (activity as? HasDownloader)?.downloader?.downloadPolicy(
                "${item.customerName} CATTLE INSURANCE",
                item.policyDownloadUrl ?: ""
            )
        }
    }

    private fun observePagingData() {

        lifecycleScope.launch {
            viewModel.getCattleBusinessPagingSource()
                .collectLatest { pagingData ->
                    pagingAdapter?.submitData(pagingData)
                }
        }

        pagingAdapter?.addLoadStateListener { combinedLoadStates ->
            loadStateAdapter?.loadState =
                if (combinedLoadStates.refresh is LoadState.NotLoading)
                    combinedLoadStates.append
                else
                    combinedLoadStates.refresh
        }

    }

    private fun setupRecyclerView() {

        binding.refreshLayout.setOnRefreshListener(this)

        pagingAdapter = TodoPagingAdapter(this, itemListener)
        loadStateAdapter = FooterLoadStateAdapter(true)
        binding.list.adapter =
            ConcatAdapter(pagingAdapter!!, loadStateAdapter!!)
        binding.list.layoutManager = LinearLayoutManager(requireToolbarActivity())

    }

    fun reportClaim() {

    }


    override fun onRefresh() {

        // The guard avoids setting the spinner again when a swipe has already started it. onResume
        // also calls this method, and the spinner starts off in that case.
        if (!binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = true
        }

        pagingAdapter?.refresh()

        // The spinner is cleared after a fixed delay, not when the load completes. The check skips
        // clearing it once the fragment is detached or being removed.
        lifecycleScope.launch {
            delay(1500)              // ← waits 1.5s without blocking the UI
            if (!isDetached && !isRemoving) {
                binding.refreshLayout.isRefreshing = false
            }
        }

    }

    override fun onResume() {

        super.onResume()

        // Each resume reloads the list, including when the user returns from the details screen.
        onRefresh()

    }

}
