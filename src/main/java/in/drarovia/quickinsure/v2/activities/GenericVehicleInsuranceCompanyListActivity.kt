/*
 * Shows a searchable list of insurer names read from dropdown data cached in shared preferences,
 * and returns the chosen one. init reads the use_all_vendors flag before loading the data, then
 * builds the list, wires the search box and installs a back-gesture callback. Typing is debounced
 * before the adapter's filter runs. Picking a row finds the matching code in a parallel list. Name
 * and code are then broadcast locally and set as the activity result before the screen closes.
 */
package `in`.drarovia.quickinsure.v2.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import app.binding.SearchPanelBinding2
import app.util3.dpToPx
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.model.constants.PreInsurer
import `in`.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter
import app.todo.ui.GenericItemClickListener
import app.util.AppUtils
import app.util.Logger
import app.util.InsuranceStatusUtils.hideKeyboard

class GenericVehicleInsuranceCompanyListActivity : BaseToolbarActivity(), GenericItemClickListener {
    /**
     * Parallel lists: index i in vendorList and vendorIdList describes the same insurer, and
     * loadDropdownData rebuilds both together.
     */
    private var vendorList: ArrayList<String> = ArrayList()
    private var vendorIdList: ArrayList<String> = ArrayList()
    lateinit var viewBinding: SearchPanelBinding2
    var adapter: ListSearchAdapter? = null
    /**
     * Set from the use_all_vendors extra; when true the full vendor list is used instead of the
     * pre-insurer list.
     */
    private var shouldUseAllVendors: Boolean = false

    override fun initializeBinding() {
        viewBinding = SearchPanelBinding2.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun init() {
        isDefaultToolBarEnabled = false
        shouldUseAllVendors = intent.getBooleanExtra("use_all_vendors", false)
        loadDropdownData()
        handleClickListeners()
        val sheetView = viewBinding.footerLayout
        // The distance the footer sheet slides on a back gesture: 720 dp converted to pixels.
        val slideDistance = dpToPx(720, resources)

        val backCallback = BaseBottomSheetDialogFragment.BackGestureCallback(
            sheetView = sheetView,
            slideDistance = slideDistance,
            onBackPressed = { executeBackPress() }
        )
        // System back presses go through this callback, which ends in executeBackPress just as the
        // divider tap does.
        onBackPressedDispatcher.addCallback(backCallback)
    }

    private fun handleClickListeners() {
        viewBinding.statusText.text = getString(R.string.search_vendor)
        viewBinding.searchInput.hint = getString(R.string.type_name_here_1)
        viewBinding.dividerView.setOnClickListener {
            executeBackPress()
        }
        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            // Holds the last scheduled filter so that a new keystroke can cancel it.
            private var pendingFilter: Runnable? = null
            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                changedText: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // The text is captured now, so the delayed task filters by the text as it stood at
                // this keystroke.
                val currentString = viewBinding.searchInput.text.toString()
                // Debounce filtering until typing pauses
                pendingFilter?.let { viewBinding.recyclerView.handler?.removeCallbacks(it) }
                val filterTask = Runnable {
                    adapter?.filter?.filter(currentString)
                }
                pendingFilter = filterTask
                // Filtering waits 300 ms. Typing "abc" quickly cancels the tasks for "a" and "ab",
                // so only "abc" is filtered. Nothing is posted while the list has no handler.
                viewBinding.recyclerView.handler?.postDelayed(filterTask, 300)
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
    }

    private fun executeBackPress() {
        // Finishes first, then applies the app's back transition to this activity.
        this@GenericVehicleInsuranceCompanyListActivity.finish()
        AppUtils.applyBackTransition(this@GenericVehicleInsuranceCompanyListActivity)
    }

    private fun loadDropdownData() {
        val gson = Gson()
        val jsonString = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString(
            "droDownListData",
            ""
        )
        // If the cache is missing it reads as "", so no adapter is created and typing filters
        // nothing.
        if (!jsonString.equals("", ignoreCase = true)) {
            val insuranceConstantData = gson.fromJson(
                jsonString,
                InsuranceConstantData::class.java
            )

            // allVendors must be non-empty even when the pre-insurer list is the one shown.
            if (insuranceConstantData.allVendors.isNullOrEmpty() != true) {
                val preInsureList: ArrayList<PreInsurer>
                if (shouldUseAllVendors) {
                    preInsureList = ArrayList(
                        insuranceConstantData.allVendors.map {
                            // Each vendor becomes a PreInsurer of its name and refId, so both
                            // sources share one shape.
                            PreInsurer(it.vendorName, it.refId)
                        }
                    )
                } else {
                    preInsureList =
                        ArrayList(insuranceConstantData.preInsureList ?: emptyList())
                }

                vendorList = ArrayList()
                vendorIdList = ArrayList()
                for (i in preInsureList.indices) {
                    vendorList.add(preInsureList[i].vendorName)
                    vendorIdList.add(preInsureList[i].refId)
                }
                inflateList(vendorList)
            } else {
                Logger.error("No Insurance Vehicle Details data found.")
            }
        }
    }

    private fun inflateList(list: ArrayList<String>) {
        viewBinding.recyclerView.layoutManager =
            LinearLayoutManager(this@GenericVehicleInsuranceCompanyListActivity)
        adapter = ListSearchAdapter(
            list = list,
            callback = this@GenericVehicleInsuranceCompanyListActivity
        )
        viewBinding.recyclerView.adapter = adapter
    }

    override fun onItemGenericItemClicked(selectedPosition: Int, menuItemId: Int) {
        val selectedVendor = vendorList[selectedPosition]
        hideKeyboard(this@GenericVehicleInsuranceCompanyListActivity)
        val intent = Intent("selectedPreInsurer")
        intent.putExtra("pre_insure_vendor", selectedVendor)
        intent.putExtra(
            "pre_insure_vendor_code",
            vendorIdList[vendorList.indexOf(selectedVendor)]
        )
        // One intent serves as both a local broadcast with action selectedPreInsurer and the
        // activity result, so listeners and the caller each receive pre_insure_vendor and
        // pre_insure_vendor_code.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        setResult(Activity.RESULT_OK, intent)
        // Closing comes last, so the result is already set when finish takes effect.
        executeBackPress()
    }
}
