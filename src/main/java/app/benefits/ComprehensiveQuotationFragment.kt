/*
 * Lists comprehensive quotations for the product named by the "call_for" argument, and lets the
 * user refresh, search, delete and start new quotations. setUpViews reads the arguments and opens
 * preferences before wiring listeners, so callFor and sharedPreferences are set before any
 * listener uses them. loadQuotations asks ComprehensiveViewModel for the index, using the filter
 * held in the shared view model. handleQuotationsState then writes the six counters back into that
 * shared model and rebuilds the list adapter through showResults. Registration numbers that reach
 * onTextChanged are checked against a pattern, looked up, and routed by callFor to one of three
 * details activities.
 */
package app.benefits

import resource.Resource
import resource.Resource.ResourceStatus.ERROR
import resource.Resource.ResourceStatus.LOADING
import resource.Resource.ResourceStatus.SUCCESS
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.preference.PreferenceManager
import app.adapters.ComprehensiveQuotationAdapter
import app.alertdialog.AlertDialogFragment
import app.analytics.AnalyticsParams
import app.binding.SwipeListBinding
import app.dialogs.IconAlertDialog
import app.dialogs.RegistrationBottomSheet
import app.todo.ui.ActionCallback
import app.todo.ui.OnAlertClickListener
import app.todo.ui.ToggleTextListener as TextChangeListener
import app.util.Logger
import app.util.NetworkChecker
import app.util.RemoteConfig
import app.util.AppUtils.hideKeyboard
import app.util3.nullIfBlank
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedGCVDetailActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedPCVDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.base.trySetIfChanged
import `in`.drarovia.quickinsure.model.RegVehicleDetail
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveIndexResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveVehicleDetailResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.SearchResponseV2
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel

/**
 * Open with protected hooks so subclasses can change how refresh, search and results display work;
 * it also serves as the refresh listener and receives the adapter's and dialogs' callbacks.
 */
open class ComprehensiveQuotationFragment : BaseFragment(),
        SwipeRefreshLayout.OnRefreshListener,
        ActionCallback,
        OnAlertClickListener,
        TextChangeListener {

    companion object

    /**
     * Assigned only in onCreateOptionsMenu, so the query listener must not run before the menu has
     * been inflated.
     */
    protected lateinit var searchView: SearchView
    /**
     * Replaced on every showResults call; it stays null until ensureAdapter or showResults creates
     * it.
     */
    private var adapter: ComprehensiveQuotationAdapter? = null
    protected lateinit var binding: SwipeListBinding
    /**
     * Nothing shown here sets it to true, so isFresh returns false unless a subclass overrides it.
     */
    private var fresh: Boolean = false
    private lateinit var sharedPreferences: SharedPreferences

    val comprehensiveViewModel: ComprehensiveViewModel by viewModels()
    // The activity's shared view model (counters, status filter, registration callback).
    private val viewModel get() = sharedViewModel
    private val activityContext get() = socketActivity
    /**
     * Product code such as "gcv", "pcv" or "mcv", read from the "call_for" argument. It selects
     * the create flow, the details screen, the search car_type and the index request.
     */
    protected var callFor: String? = null
        private set
    /**
     * Passed to the registration bottom sheet as "productName".
     */
    private var fromSource: String? = null

    /**
     * Creates an empty adapter on first access and then returns whichever adapter is currently
     * stored, including one that showResults has just replaced.
     */
    private val ensureAdapter: ComprehensiveQuotationAdapter
        get() {
            if (adapter == null) {
                adapter = ComprehensiveQuotationAdapter(
                    activityContext, ArrayList<Any>(), comprehensiveViewModel, this, this
                )
            }
            // Non-null at this point because the branch above assigns it whenever it was null.
            return adapter!!
        }

    override fun shouldHaveOptionsMenu(): Boolean {
        return true
    }


    /**
     * Order matters: readArguments sets callFor and fromSource, which the button listener set up
     * in setupListeners reads.
     */
    override fun setUpViews() {
        readArguments()
        initPreferences()
        setupListeners()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SwipeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun prepareLayout() {}

    // region setupViews

    private fun setupViews() {
        // No additional views to setup for now
    }

    // endregion

    protected open fun setupListeners() {
        setupViews()
        // The list needs a layout manager before showResults attaches an adapter, or RecyclerView
        // will not lay out any rows.
        binding.list.layoutManager = LinearLayoutManager(baseActivity)
        binding.refreshLayout.setOnRefreshListener(this)
        // The create button belongs to the host activity and may be absent; the safe call then
        // leaves it without a listener.
        baseActivity.createTpButton?.setOnClickListener {
            RemoteConfig.loadDefaults()
            // Every product except "mcv" starts from the registration bottom sheet, while "mcv"
            // opens quotation creation directly.
            if (callFor != "mcv") {
                val dialog =
                    baseActivity.supportFragmentManager.findFragmentByTag("RegistrationVehicleDialog")
                // Looks up the sheet by its tag first, so a second tap does not stack another
                // sheet while one is already showing.
                if (dialog !is RegistrationBottomSheet) {
                    RegistrationBottomSheet().apply {
                        arguments = Bundle().apply {
                            putBoolean("isTpFlow", false)
                            putString("productName", fromSource)
                        }
                        show(baseActivity.supportFragmentManager, "RegistrationVehicleDialog")
                    }
                }
            } else {
                startActivity(
                        Intent(
                                baseActivity, CreateQuotationActivity::class.java
                        )
                )
            }
        }

    }

    // asks the user to confirm deleting the quotation at the given index
    private fun showDeleteDialog(index: Int) {
        // Not cancelable, so the user must choose either Delete or Cancel.
        val dialog = IconAlertDialog(baseActivity).apply {
            setCancelable(false)
            setTitle("Alert!")
            setMessage("Are you sure you want to delete this quote?")

            setPositiveButton("Delete") { d, _ ->
                d.dismiss()
                // The try catches an index outside the adapter's list or an item that is not a
                // ComprehensiveQuotationIndexList; in either case it only prints the stack trace.
                try {
                    // observe the delete state for result
                    ViewModelProvider(this@ComprehensiveQuotationFragment)[ReportViewModel::class.java].deleteQuotation(
                        (ensureAdapter.quotations[index] as ComprehensiveQuotationIndexList).quotation_id, "comprehensive"
                    )
                        .observe(this@ComprehensiveQuotationFragment) {
                            when (it.status) {
                                SUCCESS -> {
                                    baseActivity.dismissActivitySpinner()
                                    // On success the whole index is fetched again rather than
                                    // removing the row locally, so the counters in the shared
                                    // model are refreshed as well.
                                    loadQuotations() // if success continue to show the quotations

                                    val data = it.data as CommonResponseV2?
                                    baseActivity.showSnackBar(
                                        binding.panel, data?.data?.message
                                    )
                                }
                                ERROR -> {
                                    baseActivity.dismissActivitySpinner()
                                    baseActivity.showSnackBar(
                                        binding.panel, it.error.message
                                    )
                                }
                                LOADING -> {
                                    baseActivity.showActivitySpinner()
                                }
                                else -> {

                                }
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            setNegativeButton("Cancel") { d, _ -> d.dismiss() }
        }.create()
        dialog.show()
    }

    /**
     * Every path first logs a "create_from_index" event and then opens a details activity with the
     * fetched vehicle data and the typed registration number.
     */
    private fun openDetailsScreen(data: RegVehicleDetail?, registrationNumber: String?) {
        // Any Throwable from analytics is swallowed so that a logging failure cannot stop
        // navigation.
        try {
            val analytics = FirebaseAnalytics.getInstance(requireContext())
            val params = AnalyticsParams().apply {
                // A null callFor is rendered by the string template as "null_with_registration";
                // for "gcv" the value is "gcv_with_registration".
                putString("product", "${callFor}_with_registration")
            }
            analytics.logEvent("create_from_index", params.get())
        } catch (t: Throwable) {
        }
        // "gcv" and "pcv" have their own screens; every other value, null included, goes to the
        // general registration details screen.
        when (callFor) {
            "gcv" -> {
                val intent = Intent(baseActivity, FetchedGCVDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("regsNo", registrationNumber)
                baseActivity.startActivity(intent)
                baseActivity.startFwdAnimation(baseActivity)
            }

            "pcv" -> {
                val intent = Intent(baseActivity, FetchedPCVDetailsActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("regsNo", registrationNumber)
                baseActivity.startActivity(intent)
                baseActivity.startFwdAnimation(baseActivity)
            }

            else -> {
                val intent =
                        Intent(baseActivity, FetchedVehicleRegistrationDetailsActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("regsNo", registrationNumber)
                baseActivity.startActivity(intent)
                baseActivity.startFwdAnimation(baseActivity)
            }
        }
    }


    private fun initPreferences() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(baseActivity)
    }

    /**
     * Opens the quotation alert for one quotation id under a fixed tag in the child fragment
     * manager.
     */
    override fun onPairAction(quotationId: String, imageUrl: String?) {
        val dialog =
                AlertDialogFragment.Builder(quotationId, "Quotation", imageUrl).build()
        dialog.show(childFragmentManager, "QuotationAlertFragment")
    }

    // to refresh the quotations
    protected open fun refreshQuotations() {
        if (NetworkChecker.isNetworkAvailable(baseActivity)) {

            // Posting to the refresh layout runs the load on the UI thread after the current
            // layout pass, not inside the refresh callback itself.
            binding.refreshLayout.post {
                // load the quotations after data get refresh
                loadQuotations()

                // The flag is written before the prompt is shown, so the create-button prompt
                // appears at most once for each preference store.
                if (!sharedPreferences.getBoolean("isNewToComprehensive", false)) {
                    sharedPreferences.edit {
                        putBoolean("isNewToComprehensive", true)
                    }

                    // show the prompt
                    MaterialTapTargetPrompt.Builder(baseActivity).setTarget(baseActivity.createTpButton)
                        .setPrimaryText("Create comprehensive quotation")
                        .setSecondaryText("Tap the button to create your first comprehensive quotation")
                        .setPromptStateChangeListener { prompt: MaterialTapTargetPrompt, state: Int ->

                            // when prompt state changed
                            if (state == 3) {

                                // if user pressed the prompt
                                prompt.dismiss() // dismiss the prompt
                            }
                        }
                        .show()
                }
            }
        } else {
            // Offline: stop the spinner and reuse the header title to show the connectivity
            // message in place of the list.
            binding.refreshLayout.isRefreshing = false
            binding.header.title.visibility = View.VISIBLE
            binding.header.title.text = getString(R.string.internet_connectivity)
        }
    }

    // search the quotations

    protected open fun searchQuotations(searchString: String) {
        // The keyboard is hidden before the request so that the results are not covered by it.
        hideKeyboard(baseActivity)
        val searchRequest = SearchRequest().apply {
            this.product = "comprehensive"
            this.term = searchString
            // A null callFor is sent as a null car_type.
            this.car_type = callFor
        }
        // Observed with the activity as lifecycle owner, so this observer can outlive the
        // fragment's view.
        comprehensiveViewModel.searchQuotation(searchRequest).observe(baseActivity) {
            // Connectivity is checked on each emitted state rather than before the request; while
            // offline, states are only logged and the screen is left unchanged.
            if (NetworkChecker.isNetworkAvailable(baseActivity)) {
                when (it.status) {
                    SUCCESS -> {
                        baseActivity.dismissActivitySpinner()

                        (it.data as SearchResponseV2?)?.data.let { list ->
                            if (!list.isNullOrEmpty()) {
                                onSearchSucceeded()
                                showResults(list)
                            } else {
                                baseActivity.showSnackBar(
                                    binding.panel, "No data found."
                                )
                            }
                        }


                    }
                    ERROR -> {
                        baseActivity.dismissActivitySpinner()
                        baseActivity.showSnackBar(binding.panel, it.error.message)
                    }
                    LOADING -> {
                        baseActivity.showActivitySpinner()
                    }
                    else -> {}
                }
            } else {
                Logger.debug(getString(R.string.internet_connectivity))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.tp_search_menu, menu)
        val menuItem = menu.findItem(R.id.action_search)
        searchView = menuItem.actionView as SearchView
        // 400 * 10 gives a maximum width of 4000 pixels, so the expanded search field is not
        // limited to its default width.
        searchView.maxWidth = 400 * 10
        searchView.setOnQueryTextListener(QueryTextListener())
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            try {
                // when search is submitted fetch the results from searchQuotations()
                searchQuotations(query)

                // clear the focus after search action is taken
                searchView.clearFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Returning true marks the submit as handled, so the SearchView does not start its
            // default search action.
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Typing alone triggers nothing; a search runs only on submit.
            return true
        }
    }

    override fun onRefresh() {
        refreshQuotations()
    }

    override fun onResume() {
        super.onResume()
        // The shared view model keeps a reference to this fragment as its registration callback,
        // and it is set again on each resume.
        viewModel.registrationCallback = this

        if (!isFresh()) {
            // observe the quotations data
            viewModel.quotationState.removeObservers(this)
            // Every change to the shared status filter reloads the index with the new filter.
            observeAll(viewModel.quotationState) {
                loadQuotations()
            }
        }
    }

    /**
     * Reads both arguments as nullable; missing arguments leave callFor and fromSource null.
     */
    protected fun readArguments() {
        callFor = arguments?.getString("call_for")
        fromSource = arguments?.getString("FROM")
    }

    override fun onIndexSelected(index: Int) {
        showDeleteDialog(index)
    }

    /**
     * Opens manual quotation creation; the flag is passed on as "isNewVehicleFlow" and the screen
     * is always marked as fresh.
     */
    override fun onFlagChanged(flag: Boolean) {
        try {
            val analytics = FirebaseAnalytics.getInstance(requireContext())
            val params = AnalyticsParams().apply {
                // orEmpty turns a null callFor into an empty product value for analytics.
                putString("product", callFor.orEmpty())
            }
            analytics.logEvent("create_from_index", params.get())
        } catch (t: Throwable) {
        }
        val intent = Intent(baseActivity, CreateQuotationActivity::class.java).apply {
            putExtra("isNewVehicleFlow", flag)
            putExtra("IS_FRESH", true)
            putExtra("CALL_FOR", callFor)
        }
        startActivity(intent)
    }

    override fun onTextChanged(text: String?) {
        // Returns with no feedback when nullIfBlank gives null, so nothing happens for that input.
        val validatedText = text.nullIfBlank() ?: return

        if (NetworkChecker.isNetworkAvailable(baseActivity)) {
            // The first alternative takes two letters, one or two letters or digits, up to three
            // letters or a dot, then one to four digits, with optional dashes or spaces between
            // groups, for example "MH12AB1234". The second takes a leading digit from 2 to 9, one
            // more digit, "BH", four digits and one or two letters, for example "22BH1234AB". Only
            // uppercase letters match.
            val validRegNo = Regex("(^[A-Z]{2}[- ]?[0-9A-Z]{1,2}[- ]?([A-Z]{0,3}|[.]?)?[- ]?[0-9]{1,4}$)|(^[2-9][0-9][- ]?BH[- ]?[0-9]{4}[- ]?[A-Z]{1,2}$)")
                .matches(validatedText)

            if (validRegNo) {
                comprehensiveViewModel.fetchVehicleDetails(
                    validatedText, callFor ?: "third_party"
                ).observe(baseActivity) {
                    when (it.status) {
                        SUCCESS -> {
                            baseActivity.dismissActivitySpinner()
                            val data = it.data as ComprehensiveVehicleDetailResponse?
                            data?.let { detail ->
                                openDetailsScreen(detail.data, validatedText)
                            }
                        }
                        ERROR -> {
                            baseActivity.dismissActivitySpinner()
                            baseActivity.showAlertDialog(
                                it.error.message, false, false, "OK") {
                                    onFlagChanged(false)
                                }
                        }
                        LOADING -> {
                            // Hides any empty or error message before the spinner appears.
                            onLoadingStarted()
                            baseActivity.showActivitySpinner()
                        }
                        else -> {}
                    }
                }
            } else {
                baseActivity.showSnackBar(
                    binding.panel, "Please enter valid registration number."
                )
            }
        } else {
            baseActivity.showSnackBar(binding.panel, getString(R.string.internet_connectivity))
        }
    }

    open fun isFresh(): Boolean {
        return fresh
    }

    // region UI helpers
    protected open fun showResults(data: ArrayList<*>) {
        // Detaching the old adapter first lets RecyclerView drop its current rows before the new
        // adapter is attached.
        if (binding.list.adapter != null) binding.list.adapter = null

        binding.list.visibility = View.VISIBLE
        // Each call builds a fresh adapter over the given list; ensureAdapter then returns this
        // new instance.
        adapter = ComprehensiveQuotationAdapter(activityContext, data, comprehensiveViewModel, this, this)
        binding.list.adapter = ensureAdapter
        // The list is not marked as fixed size, because its contents are replaced on every load or
        // search.
        binding.list.setHasFixedSize(false)
        Logger.debug("tp_list_view" + binding + ".insuranceListView")
    }

    // A lookup that starts loading or a search that succeeds puts away the empty or error message.
    protected fun onLoadingStarted() {
        binding.header.title.visibility = View.GONE
    }

    protected fun onSearchSucceeded() {
        binding.header.title.visibility = View.GONE
    }
    // endregion

    // region data loading / state handling
    private fun loadQuotations() {
        if (NetworkChecker.isNetworkAvailable(baseActivity)) {
            // A null callFor is sent as an empty product code.
            val productCode = callFor ?: ""
            val filterObj = viewModel.quotationState.value
            comprehensiveViewModel.fetchQuotations(productCode, filterObj)
                .observe(baseActivity) { res -> handleQuotationsState(res) }
        } else {
            Logger.debug(getString(R.string.internet_connectivity))
        }
    }

    /**
     * Observers for this data are registered with the activity as owner, so they can fire after
     * the fragment has been detached or hidden; the guard drops those late states before the
     * binding is touched.
     */
    private fun handleQuotationsState(it: Resource<*>) {
        if (activity == null || requireActivity().isFinishing || !isAdded || !isVisible) return
        when (it.status) {
            SUCCESS -> {
                binding.refreshLayout.isRefreshing = false
                (it.data as ComprehensiveIndexResponse?)?.let { stats ->
                    // push counts into shared ViewModel

                    val sharedViewModel = viewModel
                    sharedViewModel.conversionsCount.trySetIfChanged(stats.conversions)
                    sharedViewModel.quotationsCount.trySetIfChanged(stats.quotations)
                    sharedViewModel.totalCount.trySetIfChanged(stats.all)
                    sharedViewModel.leadCount.trySetIfChanged(stats.lead)
                    sharedViewModel.pendingCount.trySetIfChanged(stats.pending)
                    sharedViewModel.failedCount.trySetIfChanged(stats.failed)

                }

                val data = (it.data as ComprehensiveIndexResponse?)?.data
                // With an empty list the RecyclerView is made invisible rather than gone, so it
                // keeps its space while the header shows the empty-quote text.
                if (!data.isNullOrEmpty()) showResults(data) else {
                    binding.list.visibility = View.INVISIBLE
                    binding.header.title.visibility = View.VISIBLE
                    binding.header.title.text = getString(R.string.empty_qoute)
                }
            }

            ERROR -> {
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.isRefreshing = false
                binding.list.visibility = View.INVISIBLE
                binding.header.title.visibility = View.VISIBLE
                // The error message is shown in the header in place of the list.
                binding.header.title.text = it.error.message
            }

            LOADING -> {
                // The refresh spinner is shown for every load, including loads started by a filter
                // change rather than a swipe.
                binding.refreshLayout.isRefreshing = true
                binding.header.title.visibility = View.GONE
            }

            else -> {}
        }
    }
    // endregion

}
