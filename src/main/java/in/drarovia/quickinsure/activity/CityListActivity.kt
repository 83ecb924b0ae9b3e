/*
 * Shows a searchable list of cities for the StateRequest passed in the intent. The cities load
 * through userViewModel, but only when the network is available. The observer turns the loading,
 * success and error states into the spinner, the list or a message. On success, the City objects
 * are stored, and their names, in the same order, feed the adapter, so a clicked position indexes
 * cityList directly. The divider, back button and back gesture all finish the screen with a back
 * transition. A selection sends the city name, the City object and the NEW_STATE flag as a local
 * "selectedCity" broadcast and as the activity result.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ListPanelBinding
import app.util3.dpToPx
import app.todo.ui.GenericItemClickListener
import resource.Resource
import app.util.AppUtils
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment.BackGestureCallback
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.signup.CitiesResponse
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter
import kotlin.math.max

@AndroidEntryPoint
class CityListActivity : Hilt_CityListActivity(), GenericItemClickListener {
    /**
     * Required extra, read with !! in init, so starting without it fails.
     */
    private lateinit var request: StateRequest
    private var list = ArrayList<String>()
    lateinit var binding: ListPanelBinding
    private var cityList = ArrayList<City>()
    /**
     * Passed through unchanged from the starting intent into the selection intent.
     */
    private var isNewState = false

    var adapter: ListSearchAdapter? = null
        private set

    override fun getToolbarTitle(): String
        = ""

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun getNavigationBarColor(): Int {
        return R.color.black
    }

    override fun init() {
        isDefaultToolBarEnabled = false
        request = intent.getParcelableExtra<StateRequest>("request")!!
        isNewState = intent.getBooleanExtra("NEW_STATE", false)
        // When offline, no request is made and the adapter stays null, so the search box filters
        // nothing.
        if (NetworkChecker.isNetworkAvailable(this)) {
            getListRequest(request)
        } else {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = getString(R.string.network_not_available)
        }

        //Call the search listener
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            // The last pending filter task, cancelled on each keystroke so only the final text is
            // filtered.
            private var pendingFilter: Runnable? = null
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                val txt = binding.searchInput.text.toString()
                //Debounce the search with Handler
                //clear previous pending search completely.
                pendingFilter?.let { binding.recyclerList.handler?.removeCallbacks(it) }
                //Delay before search triggers.
                val filterTask = Runnable {
                    adapter?.filter?.filter(txt)
                }
                pendingFilter = filterTask
                // Filtering runs 300 ms after the last keystroke. If the list's handler is null,
                // for example because the view is detached, no task is posted.
                binding.recyclerList.handler?.postDelayed(filterTask, 300)
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
        })

        //Divider and back button click listener navigation.
        binding.divider.setOnClickListener { executeBackPress() }
        binding.backButton.setOnClickListener { executeBackPress() }

        // ENABLE FULL EDGE-TO-EDGE
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Handle insets for keyboard and system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The root view takes the keyboard's left, top and right insets, and its bottom
            // padding is 0. The bottom gap goes on listContainer as the larger of the nav bar and
            // keyboard heights. Example: a 48 px nav bar with the keyboard closed gives 48. With
            // an 800 px keyboard open it gives 800.
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            //Handle soft keyboard overlapping the recycle view.
            view.setPadding(
                imeInsets.left,
                imeInsets.top,
                imeInsets.right,
                0
            )
            //Handle system Navigation bars overlapping system navigation buttons.
            binding.listContainer.setPadding(
                0,
                0,
                0,
                max(systemBars.bottom, imeInsets.bottom)
            )
            // Consuming the insets stops child views from applying them a second time.
            WindowInsetsCompat.CONSUMED
        }

        //Add custom call back
        val customCallback = BackGestureCallback(
            sheetView = binding.listContainer,
            slideDistance = 760.dpToPx(resources),
            onBackPressed = { executeBackPress() }
        )
        // The callback works on listContainer over a slide distance of 760 dp, converted to
        // pixels. Every back gesture ends in executeBackPress.
        onBackPressedDispatcher.addCallback(customCallback)
    }

    override fun initializeBinding() {
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun executeBackPress() {
        // Finishes first, then applies the back transition to this closing activity.
        finish()
        AppUtils.applyBackTransition(this)
    }

    /**
     * API call : cities for the given state request
     */
    private fun getListRequest(request: StateRequest) {
        // The empty-state label and hint are set before the request, so they show even while
        // loading.
        binding.emptyText.text = "City"
        binding.searchInput.hint = "Search City"
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        userViewModel.getCityList(request).observe(this) { result ->
            when (result.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // A null or empty city list shows "No Data Found" and builds no adapter.
                    if (result.data?.data == null || result.data?.data!!.size <= 0) {
                        binding.countText.visibility = View.VISIBLE
                        binding.countText.text = "No Data Found"
                    } else {
                        // The cast is needed to read the typed city list from the response.
                        loadDropdownData((result.data as CitiesResponse).data)
                    }
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    binding.countText.visibility = View.VISIBLE
                    // Shows the error's message text and builds no list.
                    binding.countText.text = result.error?.message
                }

                else -> {}
            }
        }
    }

    /**
     * function to inflate recycler view
     */
    private fun inflateList(list: ArrayList<String>) {
        binding.recyclerList.setLayoutManager(LinearLayoutManager(this@CityListActivity))
        adapter = ListSearchAdapter(list, this)
        binding.recyclerList.setAdapter(adapter)
    }

    /**
     * Stores the cities and shows their names in the list.
     */
    private fun loadDropdownData(cityList: ArrayList<City>) {
        // Replaces the stored cities so click positions line up with the names given to the
        // adapter.
        this.cityList = cityList
        if (cityList.size > 0) {
            // Names are mapped in cityList order, which keeps list indexes and city indexes equal.
            inflateList(ArrayList(cityList.map { it.name }))
        } else {
            Logger.debug("no data found.")
        }
    }

    /**
     * Reads the stored City at the clicked position, so that position must be within cityList.
     */
    override fun onItemGenericItemClicked(position: Int, itemId: Int) {
        InsuranceStatusUtils.hideKeyboard(this@CityListActivity)
        val selectedFilter = Intent("selectedCity")
        selectedFilter.putExtra("city_name", cityList[position].name)
        selectedFilter.putExtra("cityObject", cityList[position])
        selectedFilter.putExtra("NEW_STATE", isNewState)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(selectedFilter)
        // The same intent is both broadcast and returned as the result before the activity closes.
        setResult(RESULT_OK,selectedFilter)
        this.finish()
    }
}
