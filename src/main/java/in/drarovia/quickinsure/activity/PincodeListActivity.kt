/*
 * Shows a searchable list of pincodes and returns the chosen pincode's state and city details to
 * the caller as an activity result. init runs in order: it reads the result code from the intent,
 * loads the list, then wires the listeners and the back-gesture callback. The list comes from PA
 * constant JSON cached in user prefs, or from a network fetch whose result is then cached. Tapping
 * an item starts a pincode lookup through UtilsViewModel, and a successful lookup sets the result
 * and closes the screen. Typing filters the adapter after a 300 ms pause.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListPanelBinding
import app.todo.ui.GenericItemClickListener
import app.util.AppUtils
import app.util.Logger
import app.util3.dpToPx
import app.util3.nullIfBlank
import app.util3.saveUserInfo
import com.google.gson.Gson
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import resource.Resource.ResourceStatus

class PincodeListActivity : BaseToolbarActivity(), GenericItemClickListener {
    lateinit var binding: ListPanelBinding
    private val utilViewModel by viewModels<UtilsViewModel>()
    var adapter: ListSearchAdapter? = null
        private set
    /**
     * Code passed to setResult on success, set once in handleIntentData.
     */
    private var resultCode = 0
    /**
     * Backing list shared with the adapter; item clicks look up the pincode by position in this
     * list.
     */
    private var dataList: ArrayList<String> = ArrayList()
    /**
     * Last filter task posted, kept so the next keystroke can cancel it before it runs.
     */
    private var pendingFilter: Runnable? = null

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun getNavigationBarColor(): Int {
        return R.color.accent_one_d
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun initializeBinding() {
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        isDefaultToolBarEnabled = false
        handleIntentData()
        loadDropdownData()
        handleClickListeners()
        AppUtils.hideKeyboard(this)
        // Registered with the back dispatcher so a system back also closes through
        // executeBackPress and gets the same transition.
        val gestureCallback =
            BaseBottomSheetDialogFragment.BackGestureCallback(
                binding.mainLayout,
                dpToPx(760, resources),
            ) { executeBackPress() }
        onBackPressedDispatcher.addCallback(gestureCallback)
    }


    /**
     * Shared by the back button, the divider, the back gesture and a successful lookup.
     */
    private fun executeBackPress() {
        finish()
        AppUtils.applyBackTransition(this)
    }

    /**
     * LOADING shows the spinner. SUCCESS copies fields into the result Intent through null-safe
     * chains, so any missing part of the response becomes a null extra. ERROR only logs and hides
     * the spinner, leaving the screen open for another choice.
     */
    private fun fetchStateCityForPinCode(pincode: String) {
        utilViewModel.fetchDataForPincode(pincode).observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val result = Intent("selectedPincode")
                    result.putExtra("pincode", pincode)
                    val pincodeDetailsResponse = (it.data as PincodeFetchDetailsResponse?)
                    result.putExtra("state", pincodeDetailsResponse?.data?.state?.name)
                    result.putExtra("city", pincodeDetailsResponse?.data?.city?.name)
                    result.putExtra("state_list", pincodeDetailsResponse?.data?.details)
                    result.putExtra("cityId", pincodeDetailsResponse?.data?.city?.id)
                    result.putExtra("stateId", pincodeDetailsResponse?.data?.state?.id)
                    result.putExtra("pincode_id", pincodeDetailsResponse?.data?.pincode?.id)
                    result.putExtra("pincode_response", it.data)

                    // Set before finishing so the caller receives the extras.
                    setResult(resultCode, result)
                    executeBackPress()
                }

                ResourceStatus.LOADING ->
                    showActivitySpinner()

                ResourceStatus.ERROR -> {
                    Logger.debug(it.error.toString())
                    // The observer can fire after the activity has started finishing, so the
                    // spinner is hidden only while it is still live.
                    if (!isFinishing && !isDestroyed) {
                        dismissActivitySpinner()
                    }
                }

                else -> {}
            }
        }
    }

    private fun handleClickListeners() {
        binding.divider.setOnClickListener {
            executeBackPress()
        }

        binding.backButton.setOnClickListener {
            executeBackPress()
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                val query = binding.searchInput.text.toString()

                // Debounce filtering while the user is typing
                pendingFilter?.let { binding.recyclerList.handler?.removeCallbacks(it) }
                // Debounce example: typing "5" posts a task, and typing "6" within 300 ms removes
                // it and posts one for "56". Only "56" is filtered. If the list has no handler
                // yet, nothing is posted and no filtering happens.
                val filterTask = Runnable {
                    adapter?.filter?.filter(query)
                }
                pendingFilter = filterTask
                binding.recyclerList.handler?.postDelayed(filterTask, 300)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Lets the window draw behind the system bars, so the insets listener below handles all
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            // The root takes the keyboard's side and top insets. Its bottom is left at 0 because
            // the bottom inset goes on mainLayout.
            binding.root.setPadding(
                ime.left,
                ime.top,
                ime.right,
                0
            )

            // Uses the larger of the navigation bar and keyboard heights, for example 48 and 300
            // gives 300, so the list stays above whichever is taller.
            binding.mainLayout.setPadding(
                0,
                0,
                0,
                maxOf(systemBars.bottom, ime.bottom)
            )

            // Consuming the insets stops child views from applying them a second time.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * An explicit non-zero "resultCode" extra wins. Otherwise "vehicle" in any case gives 201, and
     * any other or missing "Pincode" extra gives 101.
     */
    private fun handleIntentData() {
        val typeString = intent.getStringExtra("Pincode")
        resultCode = intent.getIntExtra("resultCode", 0)
        if (resultCode == 0) {
            resultCode = if ("vehicle".equals(typeString, ignoreCase = true)) 201 else 101
        }
    }

    /**
     * Builds a new adapter on every call, which replaces any filter state held by the previous
     * one.
     */
    private fun inflateList(dataList: ArrayList<String>) {
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter = ListSearchAdapter(dataList, this)
        binding.recyclerList.adapter = adapter
    }

    override fun onItemGenericItemClicked(position: Int, id: Int) {
        val item = dataList[position]
        AppUtils.hideKeyboard(this)
        fetchStateCityForPinCode(item)
    }

    /**
     * Any exception while parsing or applying the cached JSON falls through to the network fetch.
     */
    private fun loadDropdownData() {
        val gson = Gson()
        val userPref = (application as GlobalData).userPrefs
        val paConstantJson = userPref.getString("PAConstantData", "")
        // Cleared first so repeated loads don't duplicate entries.
        dataList = ArrayList()
        try {
            val paConstantData: PAConstantData =
                gson.fromJson(paConstantJson, PAConstantData::class.java)
            setData(paConstantData)

        } catch (ex: Exception) {
            utilViewModel.fetchPAConstants("").observe(this) { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        if (resource.data != null) {
                            setData(resource.data)
                            // Caches the fetched data under the same key, so later opens can parse
                            // it locally.
                            saveUserInfo(this, "PAConstantData", resource.data)
                        } else {
                            showSnackBar(binding.root, getString(R.string.error_try_again))
                        }
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        val errorMsg = getString(R.string.error_try_again)
                        // Shows the server message unless it is blank, in which case the generic
                        // retry text is shown.
                        showSnackBar(binding.root, resource.error.message.nullIfBlank() ?: errorMsg)
                    }

                    ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        }
    }

    /**
     * An empty pincode list leaves the adapter null, so the search box filters nothing. Entries
     * are appended to the same dataList instance that the adapter and the click handler use.
     */
    fun setData(constantData: PAConstantData) {
        if (constantData.pincodes.size > 0) {
            dataList.addAll(constantData.pincodes)
            inflateList(dataList)
        }
    }
}
