/*
 * Shows the standard commission list returned by the user view model and lets the user narrow it
 * by product type with a radio group. The binding is created in initializeViewBinding, and because
 * it is lateinit, that call has to come before onCreate reads binding.root. Data goes from the
 * LiveData observer into setData, which attaches the adapter to the RecyclerView. The radio
 * listener then reads adapter.items and hands a filtered list back through adapter.filter. With no
 * network the fetch is skipped, and the error layout shows the no-connection text instead.
 */
package `in`.drarovia.quickinsure.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.StandardCommissions
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity
import `in`.drarovia.quickinsure.v2.models.drawer.CommissionDataResponseV2
import products.ProductType
import viewbinding.ActivityCommissionBinding
import app.events.ItemClickListener as SingleTodoActionListener
import adapters.CommissionAdapter
import resource.Resource
import app.util.NetworkChecker as NetworkUtils
import todo.BaseListAdapter as SingleTodoAdapter

@AndroidEntryPoint
class CommissionActivity : Hilt_CommissionActivity() {

    private lateinit var binding: ActivityCommissionBinding
    /**
     * Created in onCreate before the network check, so onResume and the radio listener can use it
     * even when no data ever arrives; it is attached to the RecyclerView only in setData.
     */
    private lateinit var adapter: CommissionAdapter

    override fun initializeViewBinding() {
        binding = ActivityCommissionBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adapter = CommissionAdapter(this, null)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "COMMISSION STRUCTURE"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setToolBar()

        // When offline, no observer is registered, so the list stays empty and nothing retries the
        // fetch later in this method.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getCommissionDetails()
        } else {
            binding.errorLayout.apply {
                layoutErrorInclude.visibility = View.VISIBLE
                layoutErrorInclude.text = getString(R.string.error_no_internet_connection)
            }
        }

        initializeProductRadios()
        animateCategoryScroll()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so any menu item counts as handled even though only home
        // acts.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the adapter gets this activity each time
        // the screen returns to the foreground.
        adapter.register(this)
    }

    override fun getStatusBarColor(): Int = 0

    private fun getCommissionDetails() {
        userViewModel.getCommissionDetails().observe(this) { resource ->
            dismissActivitySpinner()
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    val commissionResponse =
                        resource.data as CommissionDataResponseV2?
                    if (commissionResponse != null && commissionResponse.data.standard_commissions != null) {
                        val standardCommissions =
                            commissionResponse.data.standard_commissions
                        setData(standardCommissions)
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    binding.errorLayout.apply {
                        layoutErrorInclude.visibility = View.VISIBLE
                        layoutErrorInclude.text = resource.error.message
                    }
                }
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }

    private fun initializeProductRadios() {
        // Each check builds a new list from adapter.items. For example, with items HEALTH, TP,
        // HEALTH, checking health passes the two HEALTH entries to filter. A null items list, or
        // an id that matches none of the six branches, passes an empty list.
        binding.productRadioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            val products: MutableList<StandardCommissions> = ArrayList()
            when (checkedId) {
                R.id.all -> {
                    val items = adapter.items
                    if (items != null) products.addAll(items)
                }
                R.id.comprehensive -> {
                    val items = adapter.items?.filter {
                        // Matching is exact string equality against the enum value's toString.
                        it.product == ProductType.COMPREHENSIVE.toString()
                    }
                    if (items != null) products.addAll(items)
                }
                R.id.health -> {
                    val items = adapter.items?.filter {
                        it.product == ProductType.HEALTH.toString()
                    }
                    if (items != null) products.addAll(items)
                }
                R.id.personal_accident -> {
                    val items =
                        adapter.items?.filter { it.product == ProductType.PA.toString() }
                    if (items != null) products.addAll(items)
                }
                R.id.third_party -> {
                    val items =
                        adapter.items?.filter { it.product == ProductType.TP.toString() }
                    if (items != null) products.addAll(items)
                }
                R.id.travel -> {
                    val items =
                        adapter.items?.filter {
                            it.product == ProductType.TRAVEL.toString()
                        }
                    if (items != null) products.addAll(items)
                }
            }
            adapter.filter(products)
        }
    }

    /**
     * Runs on each successful emission, so the layout manager and adapter are reattached every
     * time before the new data is set.
     */
    private fun setData(standardCommissions: ArrayList<StandardCommissions>) {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isAutoMeasureEnabled = true
        binding.commissionList.layoutManager = layoutManager
        binding.commissionList.adapter = adapter
        adapter.setData(standardCommissions)
    }


    /**
     * TO show category scrollable text animated from left to right
     */
    private fun animateCategoryScroll() {
        // Both delays count from the same moment and are not chained: at 500 ms the view scrolls
        // to x=200, and at 1500 ms it scrolls back to 0, about one second later.
        val scrollToSamePos = 500L

        // A scrollview
        val scroller = binding.categoryScroll

        // Scroll to the right first
        scroller.postDelayed(
            {
                scroller.smoothScrollTo(200, 0)
            }, scrollToSamePos
        )

        // Then bring the scroller back to the left
        scroller.postDelayed(
            {
                scroller.smoothScrollTo(0, 0)
            }, 1500L
        )
    }
}
