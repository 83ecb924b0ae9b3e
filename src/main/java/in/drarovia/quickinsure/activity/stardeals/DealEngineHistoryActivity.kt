/*
 * Shows the user's deal history for one product in a pull-to-refresh list. init reads the product
 * from the "product" intent extra before wiring the widgets. Each onResume and each swipe calls
 * onRefresh, which asks DealEngineViewModel for the history of that product and the GlobalData
 * user id. A SUCCESS result becomes a list of DealEngineMonthEntity rows and a fresh
 * DealMonthAdapter, which also gets the overall NOP and reward totals.
 */
package `in`.drarovia.quickinsure.activity.stardeals

import android.graphics.Color
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deals.DealMonthAdapter
import app.binding.RefreshListBinding
import resource.Resource
import app.util3.formatInsuranceType
import viewmodel.DealEngineViewModel
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.dealEngine.DealEngineMonthEntity
import `in`.drarovia.quickinsure.model.stardeals.DealEngineHistoryResponse

class DealEngineHistoryActivity : BaseToolbarActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: RefreshListBinding
    private var product: String? = null
    private val viewModel: DealEngineViewModel by viewModels()

    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    override fun getToolbarTitle(): String = "YOUR DEAL HISTORY"

    override fun getToolbarSubtitle(): String? = formatInsuranceType(product)?.toString()

    override fun init() {
        handleIntentData()
        initializeWidgets()
    }

    override fun initializeBinding() {
        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onRefresh() {
        viewModel.getDealEngineHistoryForProduct(product, GlobalData.getInstance().getUserId())
            .observe(this) {
                // Clearing the spinner on every emission means only the LOADING branch turns it
                // back on, so it is off for every other status.
                binding.refreshLayout.isRefreshing = false
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        binding.refreshLayout.isRefreshing = false
                        val body = it.data as DealEngineHistoryResponse?
                        val data = body?.data
                        if (data != null) {
                            // Null month entries are dropped before wrapping, so a response with
                            // three months, one of them null, yields two rows.
                            updateHistoryData(ArrayList(data.history_deal_data.filterNotNull().map { monthData ->
                                DealEngineMonthEntity(monthData)
                            }), data.total_nop, data.total_reward_earned)
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        binding.refreshLayout.isRefreshing = false
                        showSnackBar(binding.root, it.error.message)
                    }
                    Resource.ResourceStatus.LOADING -> {
                        if (!binding.refreshLayout.isRefreshing) binding.refreshLayout.isRefreshing = true
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // The first load also happens here rather than in init, so the list is reloaded each time
        // the screen comes back to the front.
        onRefresh()
    }

    private fun handleIntentData() {
        product = intent?.getStringExtra("product")
    }

    private fun initializeWidgets() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Setting a new adapter on every refresh rebuilds the whole list from the latest response.
     */
    private fun updateHistoryData(data: ArrayList<DealEngineMonthEntity>, total_nop: Int?, total_reward_earned: Double?) {
        binding.recyclerView.adapter = DealMonthAdapter(data, total_nop, total_reward_earned)
    }
}
