/*
 * Shows a searchable grid of vehicle makes, models or sub-models and hands the tapped one back to
 * the caller. The "search_for" intent extra picks the fetch: "make" loads MakeList items through
 * fetchVehicleMakeList, and any other value loads CarMakeList items through getCarMakeList. Each
 * result is kept in its own backing list before a VehicleMakeAdapter is built for it. Typing in
 * the search box filters that adapter once typing pauses, and a tap sends the chosen entry out as
 * both a local broadcast and the activity result.
 */
package `in`.drarovia.quickinsure.v2.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.VehicleMakeAdapter
import app.binding.SearchPanelBinding2
import app.todo.ui.GenericItemClickListener
import app.util.AppUtils
import app.util.InsuranceStatusUtils
import app.util3.dpToPx
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.vehicleinfo.CarMakeList
import `in`.drarovia.quickinsure.model.vehicleinfo.DataRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.CarMakeListResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.MakeList
import `in`.drarovia.quickinsure.v2.models.comprehensive.MakeListResponse
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import java.util.ArrayList
import java.util.Locale

class GenericMakeModelListActivity : BaseToolbarActivity(), GenericItemClickListener {

    lateinit var viewBinding: SearchPanelBinding2
    var requestData: DataRequest = DataRequest()
    var search_for = ""
    val comprehensiveViewModel: ComprehensiveViewModel by viewModels()
    var originalList: ArrayList<CarMakeList> = ArrayList()
    var originalMakeList: ArrayList<MakeList> = ArrayList()
    var adapter: VehicleMakeAdapter? = null

    /**
     * viewBinding must already be set by initializeBinding before this runs, because
     * handleIntentData and the footer lookup both read the lateinit property and would throw
     * otherwise.
     */
    override fun init() {
        isDefaultToolBarEnabled = false
        handleIntentData()
        handleClickListeners()
        enableEdgeToEdge()
        val view = viewBinding.footerLayout
        // Back presses and gestures go through BackGestureCallback, built with the footer view and
        // 760 dp converted to pixels. Its lambda closes the screen with the same back transition
        // used elsewhere here.
        onBackPressedDispatcher.addCallback(
            BaseBottomSheetDialogFragment.BackGestureCallback(
                view, 760.dpToPx(resources)
            ) {
                finish()
                AppUtils.applyBackTransition(this)
            })
        decorateWindow()
    }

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

    override fun getNavigationBarColor(): Int {
        return R.color.black
    }

    /**
     * The root takes left, top and right padding from navigation-bar insets measured even when
     * hidden, and keeps its own bottom padding. The list gets the larger bottom inset instead,
     * e.g. system bars 0 and navigation bar 48 give 48. Returning CONSUMED stops the insets from
     * reaching child views, so they do not pad again.
     */
    private fun decorateWindow() {
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { _, windowInsets ->
            val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val gestureInsets =
                windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            // Keep the list's last items clear of the bottom system UI
            viewBinding.recyclerView.updatePadding(
                bottom = maxOf(barInsets.bottom, gestureInsets.bottom)
            )
            viewBinding.root.setPadding(
                gestureInsets.left, gestureInsets.top, gestureInsets.right, viewBinding.root.paddingBottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Every call attaches a new observer to a fresh LiveData. A success with null data or an empty
     * list leaves originalList and the current adapter untouched, while the list is still made
     * visible.
     */
    private fun getListRequest(request: DataRequest) {
        val liveData = comprehensiveViewModel.getCarMakeList(request)
        liveData.observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    viewBinding.recyclerView.visibility = View.VISIBLE
                    viewBinding.emptyText.visibility = View.GONE

                    // return@observe leaves only this emission's lambda, not the observer.
                    val list = (it.data as CarMakeListResponse?)?.data ?: return@observe
                    if (list.size > 0) {
                        originalList.clear()
                        originalList.addAll(list)
                        inflateList(list)
                    }
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                    viewBinding.emptyText.visibility = View.GONE
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    viewBinding.emptyText.text = it.error.message
                    viewBinding.emptyText.visibility = View.VISIBLE
                    viewBinding.recyclerView.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * Unlike getListRequest, an error here only hides the spinner; no message is shown and the
     * list's visibility is unchanged.
     */
    private fun getMakeList(request: DataRequest) {
        comprehensiveViewModel.fetchVehicleMakeList(request).observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    (it.data as MakeListResponse?)?.data?.let { list ->
                        if (!list.isEmpty()) {
                            originalMakeList.clear()
                            originalMakeList.addAll(list)
                            // The adapter receives originalMakeList itself, whereas inflateList
                            // receives the response list rather than originalList.
                            inflateMakeList(originalMakeList)
                            viewBinding.recyclerView.visibility = View.VISIBLE
                        }
                    }
                }

                Resource.ResourceStatus.ERROR -> dismissActivitySpinner()
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    private fun handleClickListeners() {
        // Tapping the area outside the panel closes the screen the same way as the back gesture.
        viewBinding.contentLayout.setOnClickListener {
            finish()
            AppUtils.applyBackTransition(this)
        }
        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            private var pendingFilter: Runnable? = null
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(changedText: CharSequence, p1: Int, p2: Int, p3: Int) {
                // The text is read now and captured by the Runnable, so the filter later uses the
                // text from this keystroke.
                val text = viewBinding.searchInput.text.toString()
                // Debounce filtering until typing pauses
                pendingFilter?.let { viewBinding.recyclerView.handler?.removeCallbacks(it) }
                val filterTask = Runnable {
                    // adapter stays null until a fetch succeeds, so typing earlier filters
                    // nothing.
                    adapter?.filter?.filter(text)
                }
                pendingFilter = filterTask
                viewBinding.recyclerView.handler?.postDelayed(filterTask, 300L)
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    /**
     * Missing extras fall back to "" and a new DataRequest, and an empty search_for takes the
     * getListRequest path.
     */
    private fun handleIntentData() {
        this@GenericMakeModelListActivity.intent?.let {
            search_for = it.getStringExtra("search_for") ?: ""
            requestData = IntentCompat.getParcelableExtra(
                it, "request", DataRequest::class.java
            ) ?: DataRequest()
            if (search_for != "make") getListRequest(requestData)
            else getMakeList(requestData)
            // Only the first character is uppercased, using Locale.ROOT, so "model" becomes
            // "Model" whatever the device language.
            viewBinding.statusText.text = search_for.replaceFirstChar {
                it.uppercase(Locale.ROOT)
            }
            viewBinding.searchInput.hint = "Search for $search_for name"
        }
    }

    private fun inflateList(list: ArrayList<CarMakeList>) {
        // The make grid in inflateMakeList uses four times this column count.
        viewBinding.recyclerView.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.col_count_3))
        // itemType 0 marks CarMakeList mode and inflateMakeList passes 1. onItemGenericItemClicked
        // uses this value to choose which backing list to index.
        adapter = VehicleMakeAdapter(null, list, 0, this, this)
        viewBinding.recyclerView.adapter = adapter
    }

    private fun inflateMakeList(list: ArrayList<MakeList>) {
        viewBinding.recyclerView.layoutManager = GridLayoutManager(
            this, resources.getInteger(R.integer.col_count_3) * 4
        )
        val adapter = VehicleMakeAdapter(list, null, 1, this, this)
        viewBinding.recyclerView.adapter = adapter
        this.adapter = adapter
    }

    /**
     * search_for is compared without case, so "make", "model" and "subModel" map to codes 2325,
     * 2326 and 2327 and matching broadcast actions. Any other value keeps code -1 and an Intent
     * with no action. For makes, "text" and "value" both carry the make name.
     */
    override fun onItemGenericItemClicked(position: Int, itemType: Int) {
        InsuranceStatusUtils.hideKeyboard(this)
        var code = -1
        var intent = Intent()

        if (search_for.equals("make", ignoreCase = true)) {
            code = 2325
            intent = Intent("selectedMake")
        } else if (search_for.equals("model", ignoreCase = true)) {
            code = 2326
            intent = Intent("selectedModel")
        } else if (search_for.equals("subModel", ignoreCase = true)) {
            code = 2327
            intent = Intent("selectedSubModel")
        }
        if (itemType == 0) {
            intent.putExtra("text", originalList[position].text.toString())
            intent.putExtra("value", originalList[position].value.toString())
        } else {
            intent.putExtra("text", originalMakeList[position].make.toString())
            intent.putExtra("value", originalMakeList[position].make.toString())
        }
        // The same intent is broadcast and then set as the result, so local receivers and a
        // startActivityForResult caller get identical extras.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        setResult(code, intent)
        finish()
        AppUtils.applyBackTransition(this)
    }
}
