/*
 * Runs the first step of creating or editing a travel insurance quotation, using
 * TravelInsuranceViewModel as the single holder of form state. init restores state from the launch
 * intent, loads and fetches constants, loads the quotation when an id is present, and then wires
 * the widgets. Widgets write into view-model LiveData (travelType, startDate, endDate, travelDays,
 * selectedMembers, birthDate). Observers on that LiveData reshape the layout and write values back
 * into the inputs, comparing with the current text first so a write does not echo forever. Saving
 * collects member ages, validates them through the view model and launches the second step with
 * the state as extras.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.ToggleButton
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.view.forEach
import app.binding.SettingsBinding4
import app.util3.addDays
import app.util3.applyCardElevation
import app.util3.formatDate
import app.util3.getAgeInYears
import app.util3.nullIfBlank
import app.util3.parseDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.base.setIfChanged
import java.util.Calendar
import java.util.GregorianCalendar
import resource.Resource
import support.FamilyRelations
import app.util.AppUtils
import app.util.Logger
import travel.viewmodel.TravelInsuranceViewModel

class TravelQuotationEditCreateActivityV2 : BaseToolbarActivity() {
    private lateinit var binding: SettingsBinding4
    /**
     * Travel type from the previous travelType observation. It is assigned only after the layout
     * handler runs, so unsetMultiTrip still sees the old type and can tell when the user is
     * leaving multi-trip.
     */
    private var lastInsuranceType: String? = null
    private var loadingLockConstants: Boolean = false
    val travelViewModel by viewModels<TravelInsuranceViewModel>()

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Shows the member chip row and hides the trip details. Checking chipOne makes the chip group
     * listener write family_insurance back into travelType, which is the same value that triggered
     * this call.
     */
    private fun setFamilyInsurance() {
        binding.apply {
            insuranceDetailsLayout.visibility = View.VISIBLE
            if (!chipOne.isChecked) {
                chipOne.isChecked = true
            }
            // Runs before the layout changes so that a switch away from multi-trip clears the
            // derived end date and day count first.
            unsetMultiTrip()
            tripDetailsLayout.visibility = View.GONE
            chipRow.visibility = View.VISIBLE
        }
    }

    /**
     * Multi-trip hides the chips and the member details. The end date is not picked by the user
     * here: it is derived as one year minus one day after the start.
     */
    private fun setMultiTrip() {
        binding.apply {
            insuranceDetailsLayout.visibility = View.GONE
            if (!multiTripRadio.isChecked) {
                multiTripRadio.isChecked = true
            }
            // Derived only when a start date has been entered. For example, a start on the 10th of
            // a month gives an end on the 9th of that month one year later.
            val toString = nullIfBlank(tripStartDateInput.text)
            if (toString != null) {
                setEndDateAfterAYear(toString)
            }
            // The end date cannot be clicked because it is fixed by the start date while
            // multi-trip is active.
            tripEndDateInput.isClickable = false
            singleTripLayout.visibility = View.GONE

            chipRow.visibility = View.GONE
            tripDetailsLayout.visibility = View.VISIBLE
            multiTripLayout.visibility = View.VISIBLE
            applyCardElevation(this@TravelQuotationEditCreateActivityV2, multiTripRadio, multiTripCard)
        }
    }

    /**
     * Restores the single-trip layout and a clickable end date. The days field, the end text and
     * the view-model end date are cleared only when the previous type was multi-trip, so its fixed
     * one-year end does not carry over into a single trip.
     */
    private fun unsetMultiTrip() {
        binding.apply {
            tripEndDateInput.isClickable = true
            if (lastInsuranceType == "multi_trip_insurance") {
                travelDaysInput.setText("")
                tripEndDateInput.setText("")
                travelViewModel.endDate.setIfChanged("")
            }
            multiTripLayout.visibility = View.GONE
            singleTripLayout.visibility = View.VISIBLE
            applyCardElevation(this@TravelQuotationEditCreateActivityV2, multiTripCard, multiTripRadio)
        }
    }

    /**
     * Student cover shows the trip details but not the member chip row.
     */
    private fun setStudentInsurance() {
        binding.apply {
            insuranceDetailsLayout.visibility = View.VISIBLE
            if (!chipThree.isChecked) {
                chipThree.isChecked = true
            }
            unsetMultiTrip()
            chipRow.visibility = View.GONE
            tripDetailsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Individual cover uses the same layout as student cover; the only difference is that chipTwo
     * is checked.
     */
    private fun setIndividualInsurance() {
        binding.apply {
            insuranceDetailsLayout.visibility = View.VISIBLE
            if (!chipTwo.isChecked) {
                chipTwo.isChecked = true
            }
            unsetMultiTrip()
            chipRow.visibility = View.GONE
            tripDetailsLayout.visibility = View.VISIBLE

        }
    }

    /**
     * Reads the same string array the adapter was built from, so the selected position indexes the
     * matching duration. The value goes to travelDays, and the travelDays observer copies it into
     * travelDaysInput.
     */
    private val spinnerTravelFrequencyListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            val days = resources.getStringArray(R.array.travel_frequency)
            travelViewModel.travelDays.setIfChanged(days[position])
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    /**
     * Starts two observations. The first fetches constants, and on success hands the data to
     * saveConstants. The second runs only when a quotation id exists: it loads that quotation and
     * applies it to the view model.
     */
    private fun updateDateFromServer() {
        val viewModel = travelViewModel
        observeAll(viewModel.fetchTravelConstants()) {
            when (it.status) {
                Resource.ResourceStatus.LOADING -> loadingLockConstants = true
                Resource.ResourceStatus.ERROR -> {
                    showAlertDialog(getString(R.string.error_occurred) + it.error.message)
                }
                Resource.ResourceStatus.SUCCESS -> {
                    loadingLockConstants = false
                    it.data?.let {
                        viewModel.saveConstants(this, it)
                    }
                }
            }
        }

        if (!viewModel.quotationId.isNullOrBlank()) {
            observeAll(viewModel.editQuotationFor()) {
                // The spinner is dismissed on every emission and shown again only on LOADING, so
                // it stays visible just while the load is in progress.
                dismissActivitySpinner()
                when (it.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.SUCCESS -> travelViewModel.applyEditQuotation(it.data?.data)
                    Resource.ResourceStatus.ERROR -> showAlertDialog(it.error.message)
                }
            }
        }
    }


    /**
     * Any checked id other than multiTripRadio, including the single-trip option, maps to
     * individual_insurance.
     */
    private val multiTripRadioListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId == binding.multiTripRadio.id) {
            travelViewModel.travelType.setIfChanged("multi_trip_insurance")
        } else {
            travelViewModel.travelType.setIfChanged("individual_insurance")
        }

    }
    /**
     * Each member toggle adds or removes its relation key in the view model. The selectedMembers
     * observer then shows or hides the matching age fields. Buttons not listed here are ignored.
     */
    private val onMemberCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView) {
                binding.spouseCheckbox -> {
                    travelViewModel.toggleMember("spouse", isChecked)
                }
                binding.child1Checkbox -> {
                    travelViewModel.toggleMember("child1", isChecked)
                }
                binding.child2Checkbox -> {
                    travelViewModel.toggleMember("child2", isChecked)

                }
                binding.motherCheckbox -> {
                    travelViewModel.toggleMember("mother", isChecked)
                }
                binding.fatherCheckbox -> {
                    travelViewModel.toggleMember("father", isChecked)
                }
                else -> {

                }
            }
        }

    /**
     * Works in two passes. The first shows each selected relation with its hint text. The second
     * hides every relation in the FamilyRelations list that is not selected. Keys with no branch,
     * such as "self", leave selfField unchanged. For example, a selection of {spouse} shows
     * spouseField and hides each other relation present in the list.
     */
    private fun setMembersVisibility(travelFamilyMembers: HashSet<String>) {
        binding.apply {
            travelFamilyMembers.forEach {
                when (it) {
                    "spouse" -> {
                        spouseField.apply {
                            root.visibility = View.VISIBLE
                            hintText.text = getString(R.string.spouse)
                        }
                    }
                    "child1" -> {
                        firstOption.apply {
                            root.visibility = View.VISIBLE
                            hintText.text = getString(R.string.child_first)
                        }
                    }
                    "child2" -> {
                        secondOption.apply {
                            root.visibility = View.VISIBLE
                            hintText.text = getString(R.string.child_second)
                        }
                    }
                    "mother" -> {
                        motherField.apply {
                            root.visibility = View.VISIBLE
                            hintText.text = getString(R.string.mother)
                        }
                    }
                    "father" -> {
                        fatherField.apply {
                            root.visibility = View.VISIBLE
                            hintText.text = getString(R.string.father)
                        }
                    }
                }
            }
            // hide every relation that is not among the selected members
            val otherFamily = FamilyRelations.INSTANCE.familyRelations.minus(travelFamilyMembers)
            otherFamily.forEach {
                when (it) {
                    "spouse" -> {
                        spouseField.root.visibility = View.GONE
                    }
                    "child1" -> {
                        firstOption.root.visibility = View.GONE
                    }
                    "child2" -> {
                        secondOption.root.visibility = View.GONE
                    }
                    "mother" -> {
                        motherField.root.visibility = View.GONE
                    }
                    "father" -> {
                        fatherField.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Sets up the widget listeners first and the LiveData observers after them. Observers that
     * deliver a value straight away then find their listeners already attached.
     */
    private fun initializeWidgets() {
        binding.apply {
            travelFrequencySpinner.adapter = ArrayAdapter<String>(
                this@TravelQuotationEditCreateActivityV2,
                R.layout.spinner_layout,
                resources.getStringArray(R.array.travel_frequency)
            )
            insuranceTypeChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
                if (checkedIds.isEmpty()) {
                    return@setOnCheckedStateChangeListener
                }
                when (checkedIds.firstOrNull()) {
                    chipTwo.id -> {
                        travelViewModel.travelType.setIfChanged("individual_insurance")
                    }
                    chipOne.id -> {
                        travelViewModel.travelType.setIfChanged("family_insurance")
                    }
                    chipThree.id -> {
                        travelViewModel.travelType.setIfChanged("student_insurance")
                    }
                }
            }
            saveButton.setOnClickListener {
                val viewModel = travelViewModel
                // Blank age fields are left out of the map, so validateTravelForm sees only the
                // filled ages. The keys use the same relation strings as toggleMember.
                val members = HashMap<String, String?>()
                nullIfBlank(selfField.input.text)?.let {
                    members.put("self", it)
                }
                nullIfBlank(spouseField.input.text)?.let {
                    members.put("spouse", it)
                }
                nullIfBlank(firstOption.input.text)?.let {
                    members.put("child1", it)
                }
                nullIfBlank(secondOption.input.text)?.let {
                    members.put("child2", it)
                }
                nullIfBlank(fatherField.input.text)?.let {
                    members.put("father", it)
                }
                nullIfBlank(motherField.input.text)?.let {
                    members.put("mother", it)
                }
                // A non-null return is an error message shown in a snackbar. Null means the form
                // passed, and the next step is launched with the view-model state put into the
                // intent extras.
                viewModel.validateTravelForm(this@TravelQuotationEditCreateActivityV2, members)?.let {
                    showSnackBar(root, it)
                } ?:run {
                    finishActivityLauncher.launch(travelViewModel.putStateExtras(Intent(this@TravelQuotationEditCreateActivityV2, TravelQuotationEditCreateTwoActivity::class.java)))
                    startFwdAnimation(this@TravelQuotationEditCreateActivityV2)
                }
            }
            tripTypeRadioGroup.setOnCheckedChangeListener(multiTripRadioListener)

            // Only children that are ToggleButtons get the member listener; any other child view
            // is skipped.
            membersToggleParent.forEach {
                (it as? ToggleButton)?.setOnCheckedChangeListener(onMemberCheckedChangeListener)
            }
            tripStartDateInput.setOnClickListener {
                // The picker is bounded from today to 359 days ahead and writes the chosen date
                // into the startDate LiveData, not into the field directly.
                AppUtils.showDatePickerWithLiveData(this@TravelQuotationEditCreateActivityV2,
                    travelViewModel.startDate,
                    startDate = GregorianCalendar(),
                    endDate = 359.addDays(),
                    dateFormat = "dd-MMM-yyyy",
                    showTodayAsStartDate = true, title = "Trip Start Date")
            }
            travelFrequencySpinner.onItemSelectedListener = spinnerTravelFrequencyListener
            tripEndDateInput.setOnClickListener {
                // The picker's lower bound is the parsed start date, or today. The upper bound is
                // built below from the same start.
                AppUtils.showDatePickerWithLiveData(this@TravelQuotationEditCreateActivityV2,
                    travelViewModel.endDate,
                    startDate = travelViewModel.startDate.value?.parseDate("dd-MMM-yyyy") ?: GregorianCalendar(),
                    endDate = GregorianCalendar().apply {
                        // If the start date is missing or cannot be parsed, the calendar keeps its
                        // own current time, so the bounds count from now.
                        timeInMillis = travelViewModel.startDate.value?.parseDate("dd-MMM-yyyy")?.timeInMillis ?: timeInMillis
                        // Student cover allows up to three years minus one day, so a start on the
                        // 10th allows an end up to the 9th of that month three years later. Other
                        // types allow up to 359 days after the start.
                        if (travelViewModel.travelType.value == "student_insurance") {
                            add(Calendar.YEAR, 3)
                            add(Calendar.DAY_OF_YEAR, -1)
                        } else {
                            add(Calendar.DAY_OF_YEAR, 359)
                        }
                    },
                    dateFormat = "dd-MMM-yyyy",
                    showTodayAsStartDate = true,
                    title = "Trip End Date")
            }
            // The picker fills the text field. The watcher then derives the traveller's age into
            // selfField and pushes the date into the view model.
            travellerBirthDateInput.apply {
                setOnClickListener {
                    AppUtils.showBirthDatePicker(this@TravelQuotationEditCreateActivityV2, travellerBirthDateInput, travellerBirthDateInput.text.toString(), "dd-MMM-yyyy")
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Text that does not parse as dd-MMM-yyyy leaves the self age unchanged.
                        s?.toString()?.parseDate("dd-MMM-yyyy")?.getAgeInYears()?.let {
                            selfField.input.setText(it.toString())
                        }
                        s?.let { nullIfBlank(it) }?.let {
                            travelViewModel.birthDate.setIfChanged(it)
                        }
                    }
                })
            }
            // The birth date can be edited only while kycPending is true.
            travellerBirthDateInput.isEnabled = travelViewModel.kycPending
        }

        // Switches the layout by travel type. A null or unknown type changes nothing on screen but
        // is still recorded in lastInsuranceType.
        observeAll(travelViewModel.travelType) {
            Logger.error("Insurance type changed to $it")
            it?.let {
                when (it) {
                    "student_insurance" -> {
                        setStudentInsurance()
                    }
                    "individual_insurance" -> {
                        setIndividualInsurance()
                    }
                    "family_insurance" -> {
                        setFamilyInsurance()
                    }
                    "multi_trip_insurance" -> {
                        setMultiTrip()
                    }
                }
            }
            lastInsuranceType = it
        }

        observeAll(travelViewModel.selectedMembers) {
            // The non-null assertion assumes selectedMembers always holds a set once observed.
            setMembersVisibility(it!!)
        }
        // The case-insensitive comparison skips values already shown, which stops a loop between
        // the field and the LiveData. A new start updates the field, re-derives the multi-trip
        // end, and recomputes the days from both fields.
        observeAll(travelViewModel.startDate) {
            it?.let { newStartDate ->
                if (!newStartDate.equals(
                        binding.tripStartDateInput.text.toString(),
                        true
                    )
                ) {
                    binding.tripStartDateInput.setText(newStartDate)
                    setEndDateAfterAYear(newStartDate)
                    travelViewModel.updateTravelDays(
                        nullIfBlank(binding.tripStartDateInput.text),
                        nullIfBlank(binding.tripEndDateInput.text)
                    )

                }
            }
        }
        // Writes a new end date into the field and recomputes the days. If no start exists yet,
        // the start defaults to today. Setting startDate.value on the main thread notifies the
        // startDate observer at once, and that observer fills tripStartDateInput.
        observeAll(travelViewModel.endDate) {
            it?.let {
                if (!it.equals(
                        binding.tripEndDateInput.text.toString(),
                        true
                    )
                ) {
                    binding.tripEndDateInput.setText(it)
                    if (travelViewModel.startDate.value.isNullOrBlank()) {
                        travelViewModel.startDate.value =
                            GregorianCalendar().formatDate("dd-MMM-yyyy")
                    }
                    travelViewModel.updateTravelDays(
                        nullIfBlank(binding.tripStartDateInput.text),
                        nullIfBlank(binding.tripEndDateInput.text)
                    )

                }
            }
        }
        // observeOnce copies only the initial or restored birth date into the field. Later changes
        // come from the field itself.
        travelViewModel.birthDate.observeOnce(this) {
            it?.let {
                binding.travellerBirthDateInput.setText(it)
            }
        }
        // The initial day count selects the matching spinner entry. A value that is not in the
        // array leaves the spinner as it is.
        travelViewModel.travelDays.observeOnce(this) {
            it?.let {
                setTravelFrequency(it)
            }
        }
        binding.travelDaysInput.also {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Skips text equal to travelDays, so values echoed in by the observer below are
                // not processed again. Values of 0 or less are reset to "1", which re-enters this
                // watcher and updates the end date. Values from 1 to 360 update the end date; 360
                // itself is caught by that first range. 361 to 1095 is accepted only for student
                // cover. Anything else is reset to 360 with a snackbar, so 400 becomes 360 for an
                // individual trip. Non-numeric text fails in toInt and is only logged.
                override fun afterTextChanged(s: Editable?) {
                    val daysString = nullIfBlank(s.toString())
                    daysString?.let {
                        try {
                            if (travelViewModel.travelDays.value != it) {
                                val travelDays = it.toInt()
                                if (travelDays <= 0) {
                                    binding.travelDaysInput.setText("1")
                                } else if (travelDays in 1..360) {
                                    travelViewModel.updateEndDate(it)
                                } else if (travelDays in 360..1095 && travelViewModel.travelType.value == "student_insurance") {
                                    travelViewModel.updateEndDate(it)
                                } else {
                                    binding.travelDaysInput.setText(360.toString())
                                    showSnackBar(binding.root, "Single Trip Insurance is available for a maximum of 360 days")
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            })
        }
        // Unlike the once-only observers, this one follows every travelDays change. The text it
        // sets passes back through the watcher, which then skips it because it equals the LiveData
        // value.
        travelViewModel.travelDays.observe(this) {
            if (it != binding.travelDaysInput.text.toString()) {
                binding.travelDaysInput.setText(it)
            }
        }

        // Runs once to prefill the age fields from the edited quotation's travelAgeHashMap. A
        // missing entry becomes an empty string. Checking each checkbox fires
        // onMemberCheckedChangeListener, which toggles that member on again in the view model.
        // "self" only fills its age, since it has no checkbox.
        travelViewModel.selectedMembers.observeOnce(this) {
            it!!.forEach {
                when (it) {
                    "spouse" -> {
                        binding.spouseField.let { spouseField ->
                            spouseField.input.setText(travelViewModel.editQuotation?.travelAgeHashMap?.get("spouse") ?: "")
                            binding.spouseCheckbox.isChecked = true
                        }
                    }
                    "child1" -> {
                        binding.firstOption.let { firstOption ->
                            firstOption.input.setText(travelViewModel.editQuotation?.travelAgeHashMap?.get("child1") ?: "")
                            binding.child1Checkbox.isChecked = true
                        }
                    }
                    "child2" -> {
                        binding.secondOption.let { secondOption ->
                            secondOption.input.setText(travelViewModel.editQuotation?.travelAgeHashMap?.get("child2") ?: "")
                            binding.child2Checkbox.isChecked = true
                        }
                    }
                    "father" -> {
                        binding.fatherField.let { fatherField ->
                            fatherField.input.setText(travelViewModel.editQuotation?.travelAgeHashMap?.get("father") ?: "")
                            binding.fatherCheckbox.isChecked = true
                        }
                    }
                    "mother" -> {
                        binding.motherField.let { motherField ->
                            motherField.input.setText(travelViewModel.editQuotation?.travelAgeHashMap?.get("mother") ?: "")
                            binding.motherCheckbox.isChecked = true
                        }
                    }
                    "self" -> {
                        binding.selfField.let { selfField ->
                            val age = travelViewModel.editQuotation?.travelAgeHashMap?.get("self") ?: ""
                            selfField.input.setText(age)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /**
     * The binding must be inflated and set as the content view before any widget setup reads
     * binding.
     */
    override fun initializeBinding() {
        binding = SettingsBinding4.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * A result code of 2 from the second step reloads the view-model state from the returned
     * extras. Other codes leave the state as it is.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        if (result != null && result.resultCode == 2) {
            travelViewModel.restoreState(result.data?.extras)
        }
    }

    /**
     * Does nothing unless the type is multi-trip. A start that cannot be parsed is ignored.
     * Otherwise the end is set to one year later, minus one day.
     */
    fun setEndDateAfterAYear(startDate: String) {
        if ("multi_trip_insurance" == travelViewModel.travelType.value) {
            startDate.parseDate("dd-MMM-yyyy")?.let { tripEnd ->
                tripEnd.add(Calendar.YEAR, 1)
                tripEnd.add(Calendar.DAY_OF_MONTH, -1)
                travelViewModel.endDate.setIfChanged(tripEnd.formatDate("dd-MMM-yyyy"))
            }

        }
    }

    /**
     * Matches the frequency exactly against the array entries. With no match the spinner stays as
     * it is. A match fires spinnerTravelFrequencyListener, which writes the same value back into
     * travelDays.
     */
    private fun setTravelFrequency(frequency: String) {
        val durations = resources.getStringArray(R.array.travel_frequency)
        val indexOfDuration = durations.indexOfFirst {
            it == frequency
        }
        if (indexOfDuration >= 0) {
            binding.travelFrequencySpinner.setSelection(indexOfDuration)
        }
    }

    /**
     * With no quotation id the screen is creating, so it gets the create title. Otherwise it gets
     * the travel insurance title. Both titles are uppercased.
     */
    override fun getToolbarTitle(): String {
        return (if (travelViewModel.quotationId.isNullOrBlank()) {
            getString(R.string.create_quotation)
        } else {
            getString(R.string.travel_insurance)
        }).uppercase()
    }

    /**
     * The order matters: state is restored from the intent before constants load, the server loads
     * start and widgets are wired. Observers attached in initializeWidgets then start from the
     * restored values.
     */
    override fun init() {
        useZeroElevationAppBar()
        val extras = intent.extras
        travelViewModel.restoreState(extras)
        travelViewModel.loadConstants(this)
        updateDateFromServer()
        initializeWidgets()
    }


}
