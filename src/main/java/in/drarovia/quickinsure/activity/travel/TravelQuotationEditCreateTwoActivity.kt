/*
 * Collects a traveller's personal details in the travel quotation flow and turns them into a
 * quotation. Each widget writes to a LiveData in TravelInsuranceViewModel, and observers write
 * values back to the widgets: name, mobile, sum insured, the passport and trip-from-India
 * switches, and destinations chosen in a bottom sheet. `init` must restore state from the intent
 * before the widgets are wired, so that the one-time observers fill the fields. The action button
 * validates the form and then either creates or updates the quotation, depending on whether a
 * quotation id is already held. On success the returned id is stored and TravelQuotesActivity is
 * launched with the view model's state as extras.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchBinding
import app.binding.SettingsFormBinding2
import app.util.AppUtils
import resource.Resource
import app.util3.booleanToVisibility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.fragment.travel.activities.TravelQuotesActivity
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import travel.CountryAdapter
import travel.viewmodel.TravelInsuranceViewModel

class TravelQuotationEditCreateTwoActivity : BaseToolbarActivity() {

    private val travelViewModel: TravelInsuranceViewModel by viewModels()
    lateinit var binding: SettingsFormBinding2
    /**
     * Rebuilt each time the country sheet opens; the debounced filter and the sheet's buttons read
     * this field when they run, not when they are created.
     */
    var countryAdapter: CountryAdapter? = null

    override fun getStatusBarColor(): Int = 0

    override fun initializeViewModel() {
    }

    override fun initializeBinding() {
        binding = SettingsFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Only the view with id R.id.spinner is handled. The leading "$" is stripped before storing,
     * so an entry such as "$50000" is kept as "50000"; setSumInsured adds the "$" back to find the
     * row again.
     */
    private val onSpinnerChangeListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
            val spinner = parent as? Spinner ?: return
            when (spinner.id) {
                R.id.spinner -> travelViewModel.sumInsured.setIfChanged(
                    spinner.selectedItem.toString().replace("$", "")
                )
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Each call attaches a new lifecycle-bound observer to the LiveData returned by the view
     * model. On SUCCESS with null data the spinner is hidden and the screen stays put. On ERROR,
     * `response.error` must be non-null or the `!!` throws.
     */
    private fun createQuotation(quotation: ViewTravelQuotation) {
        travelViewModel.createTravelQuotation(quotation)
            .observe(this) { response ->
                when (response.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        response.data?.let {
                            switchScreen(it.data.quotation_id, quotation)
                        }
                    }

                    Resource.ResourceStatus.ERROR ->
                        dismissActivitySpinner()
                            .also { showAlertDialog(response.error!!.message) }

                    Resource.ResourceStatus.LOADING ->
                        showActivitySpinner()

                    else -> {

                    }
                }
            }
    }

    private fun handleBackPressed() {
        // Replaces the default back behaviour for as long as the activity lives. It returns result
        // code 2 with the view model's share intent, so the previous screen can read the edited
        // state back.
        onBackPressedDispatcher.addCallback {
            travelViewModel.validateCustomerDetails(this@TravelQuotationEditCreateTwoActivity)
            setResult(2, travelViewModel.buildShareIntent())
            finish()
            startBackAnimation(this@TravelQuotationEditCreateTwoActivity)

        }
    }

    /**
     * The action button needs both flags. Passport true with trip-from-India still false keeps it
     * disabled. Row one is shown only while the passport flag is false.
     */
    private fun handleHasPassport(isPassport: Boolean) {
        binding.actionButton.isEnabled = isPassport && travelViewModel.tripOriginIndia.value == true
        binding.rowOne.visibility =
            booleanToVisibility(!isPassport)
        // Keeps the switch in step when the value comes from the view model; the switch listener
        // then writes back through setIfChanged.
        binding.switchOne.isChecked = isPassport
    }

    /**
     * Mirror of handleHasPassport: the button needs both flags, and row two is shown only while
     * trip-from-India is false.
     */
    private fun handleTripFromIndia(fromIndia: Boolean) {
        binding.actionButton.isEnabled = fromIndia && travelViewModel.passportValid.value == true
        binding.rowTwo.visibility = booleanToVisibility(!fromIndia)
        binding.switchTwo.isChecked = fromIndia
    }

    private fun initializeWidgets() {
        binding.apply {

            spinner.adapter = ArrayAdapter<String>(
                this@TravelQuotationEditCreateTwoActivity,
                R.layout.spinner,
                resources.getStringArray(R.array.sumInsured)
            )

            // Forces a disabled button and visible warning rows until the LiveData observers below
            // deliver their first values.
            handleHasPassport(false)
            handleTripFromIndia(false)

            spinner.onItemSelectedListener = onSpinnerChangeListener

            labelThree.setOnClickListener {
                showCountryPopup()
            }

            // Each change to the destination list rewrites the label, e.g. two countries named A
            // and B become one comma-joined string.
            observeAll(travelViewModel.destinations) {
                labelThree.text = AppUtils.joinWithComma(it.map { country ->
                    country.name
                })

            }

            observeAll(travelViewModel.passportValid) {
                handleHasPassport(it)
            }

            observeAll(travelViewModel.tripOriginIndia) {
                handleTripFromIndia(it)
            }

            // observeOnce fills the fields from restored state a single time. After that the text
            // watchers below push edits the other way, so later LiveData changes never overwrite
            // what the user is typing.
            travelViewModel.customerName.observeOnce(
                this@TravelQuotationEditCreateTwoActivity,
                inputOne::setText
            )

            travelViewModel.customerMobile.observeOnce(
                this@TravelQuotationEditCreateTwoActivity,
                inputTwo::setText
            )

            travelViewModel.sumInsured.observeOnce(
                this@TravelQuotationEditCreateTwoActivity,
                ::setSumInsured
            )

            // Every edit, including the initial setText from observeOnce, is pushed into the view
            // model.
            inputOne.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(editable: Editable) {
                    travelViewModel.customerName.setIfChanged(editable.toString())
                }
            })

            inputTwo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(editable: Editable) {
                    travelViewModel.customerMobile.setIfChanged(editable.toString())
                }
            })

            switchOne.setOnCheckedChangeListener { buttonView, isChecked ->
                travelViewModel.passportValid.setIfChanged(isChecked)
            }

            switchTwo.setOnCheckedChangeListener { buttonView, isChecked ->
                travelViewModel.tripOriginIndia.setIfChanged(isChecked)
            }

            actionButton.setOnClickListener {
                viewQuotes()
            }
        }
    }

    /**
     * The template "$$insuredAmount" yields "$" followed by the value, so "50000" matches the
     * array entry "$50000". A null or unknown amount finds no row (index -1), and the current
     * selection stays.
     */
    private fun setSumInsured(insuredAmount: String?) {
        binding.apply {
            val index = resources.getStringArray(R.array.sumInsured)
                .indexOfFirst { item -> item == "$$insuredAmount" }

            if (index >= 0) spinner.setSelection(index)
        }

    }

    /**
     * Opens a full-height bottom sheet for picking destinations, with a debounced search filter.
     */
    private fun showCountryPopup() {
        val dialogCountry = BottomSheetDialog(this).apply {
            val dialogBinding =
                SearchBinding.inflate(this@TravelQuotationEditCreateTwoActivity.layoutInflater)
            setContentView(dialogBinding.root)

            val countries =
                travelViewModel.constantData?.countryArrayList

            // This `return` leaves showCountryPopup itself, not just the apply block, so without a
            // country list the sheet is never shown.
            if (countries == null) return

            // Resets the filter flag so the list starts unfiltered.
            countries.forEach {
                it.isFilteredPresent = true
            }

            countryAdapter = CountryAdapter(
                countries,
                this@TravelQuotationEditCreateTwoActivity
            )

            // Pre-ticks countries already chosen, comparing names case-insensitively, so "india"
            // marks "India".
            if (!travelViewModel.destinations.value.isNullOrEmpty()) {
                travelViewModel.destinations.value!!.forEach { selected ->
                    for (j in countries.indices) {
                        if (selected.name.equals(countries[j].name, true)) {
                            countries[j].selected = true
                        }
                    }
                }
            }

            dialogBinding.queryEdit.addTextChangedListener(object : TextWatcher {
                private var pendingFilter: Runnable? = null
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun onTextChanged(
                    monthArrayList: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Reads the current field text rather than the callback argument, so the
                    // delayed task filters on the text as it stood at that keystroke.
                    val s = dialogBinding.queryEdit.text.toString()

                    // Debounce: each keystroke cancels the pending filter task and posts a new one
                    // 300 ms later, so typing "fra" quickly runs one filter, for "fra", not three.
                    dialogBinding.resultsList.handler.apply {
                        pendingFilter?.let { removeCallbacks(it) }
                        val filterTask = Runnable { countryAdapter?.filter?.filter(s) }
                        pendingFilter = filterTask
                        postDelayed(filterTask, 300)
                    }

                }

                override fun afterTextChanged(editable: Editable) {}
            })

            // This instance is the one set on the list below and stored in countryAdapter, so both
            // the filter task and the buttons act on it.
            countryAdapter = CountryAdapter(
                countries,
                this@TravelQuotationEditCreateTwoActivity
            )

            dialogBinding.resultsList.apply {
                layoutManager = LinearLayoutManager(this@TravelQuotationEditCreateTwoActivity)
                adapter = countryAdapter
            }
            // Keeps the selection: the label is blanked first, then setting destinations triggers
            // the observer that writes the joined names back. If the adapter returns null, the
            // label stays empty.
            dialogBinding.cancelButton.setOnClickListener {
                binding.labelThree.text = ""
                countryAdapter?.getSelectedCountries()?.let {
                    travelViewModel.destinations.value = it
                }
                dismiss()
            }

            // Clears everything: each country is unticked and unfiltered, and the view model's
            // destinations and the adapter's selected list are emptied.
            dialogBinding.searchButton.setOnClickListener {

                countries.forEach {
                    it.apply {
                        isFilteredPresent = true
                        selected = false
                    }
                    travelViewModel.clearDestinations()
                    countryAdapter!!.getSelectedCountries().clear()
                    binding.labelThree.text = ""

                }

                dismiss()
            }

            // Sets the peek height to the full screen height and expands the sheet, so it opens at
            // full height instead of half-collapsed.
            setOnShowListener { dialog ->
                if (dialog !is BottomSheetDialog) return@setOnShowListener
                dialog.behavior.peekHeight = resources.displayMetrics.heightPixels
                dialog
                    .behavior
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }

            show()
            // Focus is requested after show() so the search field is ready for typing as soon as
            // the sheet appears.
            dialogBinding.queryEdit.requestFocus()
        }
    }

    /**
     * Order matters: state is restored and constants loaded before populateFromViewQuotation, and
     * the widgets are wired after that, so observeOnce sees the restored values. The back callback
     * is registered last.
     */
    override fun init() {
        travelViewModel.restoreState(intent.extras)
        travelViewModel.loadConstants(this)
        travelViewModel.populateFromViewQuotation()
        initializeWidgets()
        handleBackPressed()
    }

    override fun getToolbarTitle(): String {
        return "PERSONAL DETAILS"
    }

    /**
     * When a launched screen returns, its extras are fed back into the view model; the observeAll
     * observers then refresh the switches and the destination label.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        val extras = result?.data?.extras
        travelViewModel.restoreState(extras)
    }

    /**
     * Nothing is sent without a viewQuotation. A non-blank quotationId means the quotation already
     * exists and is updated; otherwise a new one is created.
     */
    private fun submitForm() {
        travelViewModel.viewQuotation ?: return

        if (!travelViewModel.quotationId.isBlank()) {
            updateQuotation(travelViewModel.viewQuotation!!)
        } else {
            createQuotation(travelViewModel.viewQuotation!!)
        }
    }

    /**
     * With a blank or null id, the user is asked via a snackbar to go back, and nothing is stored
     * or launched.
     */
    private fun switchScreen(
        quoteId: String?,
        quotation: ViewTravelQuotation,
    ) {

        if (quoteId.isNullOrBlank()) {
            showSnackBar(
                binding.rowThree,
                resources.getString(R.string.go_back_and_try_again)
            )
            return
        }

        // Storing the id means a later submit from this screen updates this quotation instead of
        // creating another.
        travelViewModel.quotationId = quoteId
        travelViewModel.viewQuotation = quotation

        val intent = travelViewModel.putStateExtras(
            Intent(
                this@TravelQuotationEditCreateTwoActivity,
                TravelQuotesActivity::class.java
            )
        )

        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    /**
     * Same status handling as createQuotation, but sends the stored quotationId along with the
     * quotation.
     */
    private fun updateQuotation(quotation: ViewTravelQuotation) {
        travelViewModel.updateTravelQuotation(travelViewModel.quotationId, quotation)
            .observe(this) { response ->
                when (response.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        if (response.data != null) {
                            switchScreen(response.data!!.data.quotation_id, quotation)
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showAlertDialog(response.error!!.message)
                    }

                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    else -> {

                    }
                }
            }
    }

    /**
     * validateCustomerDetails returns null when the details pass; any other value is the message
     * shown in the snackbar.
     */
    private fun viewQuotes() {
        val errorMessage = travelViewModel.validateCustomerDetails(this@TravelQuotationEditCreateTwoActivity)
        if (errorMessage == null) {
            submitForm()
        } else {
            showSnackBar(binding.rowThree, errorMessage)
        }
    }
}

// The country sheet (SearchBinding) holds these views under other names: the search field and
// result list, the button that keeps the selection and the one that clears it.
private val SearchBinding.queryEdit get() = searchInput
private val SearchBinding.resultsList get() = searchList
private val SearchBinding.cancelButton get() = backButton
private val SearchBinding.searchButton get() = clearButton
