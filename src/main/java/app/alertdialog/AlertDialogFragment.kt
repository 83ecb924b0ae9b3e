/*
 * A dialog that takes the user through three steps (pick a date, pick a time, enter a customer
 * name) and then asks CreateAlertViewModel to create an alert. The view model keeps the current
 * step in visiblePicker. The confirm and cancel listeners read that step to move forward or back,
 * and observeViewModel swaps which inputs are shown. Builder packs the quotation, resource type
 * and name into the arguments bundle, and loadArguments reads them back. While the create request
 * is loading, the inputs are locked and the time label shows loadingFlow; success or error unlocks
 * them.
 */
package app.alertdialog

import kotlinx.coroutines.flow.cancellable
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.util.AnalyticsEvents
import app.binding.PickerFormBinding
import resource.Resource.ResourceStatus.ERROR
import resource.Resource.ResourceStatus.LOADING
import resource.Resource.ResourceStatus.SUCCESS
import app.dialogs.IconAlertDialog
import app.util3.formatDate
import app.util3.showShortToast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.CreateAlertViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import support.PreferenceKeys
import java.util.Calendar
import java.util.GregorianCalendar

class AlertDialogFragment : DialogFragment() {

    val binding by lazy { PickerFormBinding.inflate(layoutInflater) }
    val viewModel: CreateAlertViewModel by viewModels()
    /**
     * Filled from the arguments by loadArguments and passed to createAlert when the user confirms
     * the name step.
     */
    var quotationId = ""
        private set
    var resourceType = ""
        private set
    private var customerNameValue: String? = null
    private var analytics: FirebaseAnalytics? = null
    /**
     * Holds the collection of loadingFlow so that finishLoading can stop it once the request ends.
     */
    private var loadingJob: Job? = null

    /**
     * Moves one step forward. The date step copies the picker's year, month and day into the view
     * model before showing the time picker, so the date is read even when no date listener was
     * attached. The name step sends the typed name with quotationId and resourceType. Any other
     * step does nothing.
     */
    private val confirmClickListener by lazy {
        View.OnClickListener {
            when {
                viewModel.isDatePickerShown() -> binding.run {
                    viewModel.updateDateText(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                    viewModel.showTimePicker()
                }
                viewModel.isTimePickerShown() -> viewModel.showCustomerName()
                viewModel.isCustomerNameVisible() -> viewModel.createAlert(
                    quotationId, binding.editNewTag.text.toString(), resourceType
                )
                else -> {
                }
            }
        }
    }
    /**
     * Moves one step back. On the date step, or any unknown step, it closes the dialog.
     */
    private val cancelClickListener by lazy {
        View.OnClickListener {
            when {
                viewModel.isTimePickerShown() -> viewModel.showDatePicker()
                viewModel.isCustomerNameVisible() -> viewModel.showTimePicker()
                else -> dismiss()
            }
        }
    }

    companion object

    /**
     * With the no-argument constructor all three values stay null; bundleOf still stores the keys,
     * and loadArguments turns a null id or type into an empty string.
     */
    class Builder() {

        private var quotationId: String? = null
        private var resourceType: String? = null
        private var customerNameValue: String? = null

        constructor(
            quotationId: String,
            resourceType: String,
            customerNameValue: String?
        ) : this() {

            this.quotationId = quotationId
            this.resourceType = resourceType
            this.customerNameValue = customerNameValue
        }

        fun build() = AlertDialogFragment().also { fragment ->
            fragment.arguments = bundleOf(
                "quotationId" to quotationId,
                "resourceType" to resourceType,
                "customerNameValue" to customerNameValue
            )
        }
    }

    /**
     * setCancelable(false) keeps back presses and outside touches from closing the dialog while a
     * create request is running.
     */
    private fun disableInputs() {
        setCancelable(false)
        binding.run {
            doneBtn.isEnabled = false
            cancelButton.isEnabled = false
            datePicker.isEnabled = false
            timePicker.isEnabled = false
        }
    }

    private fun enableInputs() {
        setCancelable(true)
        binding.run {
            cancelButton.isEnabled = true
            doneBtn.isEnabled = true
            datePicker.isEnabled = true
            timePicker.isEnabled = true
        }
    }

    /**
     * A missing id or type becomes an empty string, but customerNameValue stays null so setupViews
     * can skip filling the name field.
     */
    private fun loadArguments() {
        quotationId = arguments?.getString("quotationId") ?: ""
        resourceType = arguments?.getString("resourceType") ?: ""
        customerNameValue = arguments?.getString("customerNameValue")
    }

    /**
     * Sends the selection in the view model's server time format as the event value.
     */
    private fun logAlertCreated() {
        AnalyticsEvents.logSelectContent(
            analytics,
            PreferenceKeys.alertCreated,
            viewModel.mapToServerTimeFormat()
        )
    }

    private fun logCreateClicked() {
        analytics?.logEvent(PreferenceKeys.createAlertClick, null)
    }

    private fun updateSelectedTime(calendar: Calendar?) {
        // A null calendar falls back to the view model's initial date text. Otherwise the label
        // uses a two-digit day, short month name, four-digit year and a 12-hour clock with an
        // AM/PM marker.
        val dateAsText = calendar?.formatDate("dd-MMM-yyyy hh:mm a") ?: CreateAlertViewModel.getInitialDate()
        binding.timeLabel.text = "Selected time: $dateAsText"
    }

    private fun observeLoading() {
        // Until the job is cancelled, each value from loadingFlow replaces the time label text.
        loadingJob = lifecycleScope.launch {
            viewModel.loadingFlow.cancellable()
                .collect { binding.timeLabel.text = it }
        }
        disableInputs()
    }

    private fun finishLoading() {
        // The collection is cancelled before the label is restored, so a late loading value cannot
        // overwrite the selected time.
        loadingJob?.cancel()
        updateSelectedTime(viewModel.selectedDateText.value)
        enableInputs()
    }

    /**
     * loadArguments must run before setupViews, because setupViews reads customerNameValue to
     * prefill the name field.
     */
    fun initialize() {
        loadArguments()
        setupViews()
        observeViewModel()
    }

    fun observeViewModel() {
        binding.run {
            // 1 = date picker, 2 = time picker, 3 = customer name input
            observeAll(viewModel.visiblePicker) {
                // A step value outside the three known constants leaves the views as they are.
                when (it) {
                    CreateAlertViewModel.V_DATE_PICKER -> {
                        datePicker.visibility = View.VISIBLE
                        timePicker.visibility = View.GONE
                        optionsContainer.visibility = View.GONE
                        doneBtn.text = getString(R.string.next_lbl)
                        cancelButton.text = getString(R.string.cancel_lbl)
                    }
                    CreateAlertViewModel.V_TIME_PICKER -> {
                        datePicker.visibility = View.GONE
                        timePicker.visibility = View.VISIBLE
                        optionsContainer.visibility = View.GONE
                        doneBtn.text = getString(R.string.set_lbl)
                        cancelButton.text = getString(R.string.cancel_lbl)
                    }
                    CreateAlertViewModel.V_CUSTOMER_NAME -> {
                        datePicker.visibility = View.GONE
                        timePicker.visibility = View.GONE
                        optionsContainer.visibility = View.VISIBLE
                        doneBtn.text = getString(R.string.create_lbl)
                        cancelButton.text = getString(R.string.back_lbl)
                    }
                    else -> {

                    }
                }
            }
            observeAll(viewModel.selectedDateText) {
                updateSelectedTime(it)
            }
            observeAll(viewModel.alertRequestObservable) {
                when (it.status) {
                    // On success the server's message is shown as a toast if present, then the
                    // inputs are unlocked and the dialog closes.
                    SUCCESS -> {
                        logAlertCreated()
                        (it.data as CommonResponseV2?)?.data?.message?.let { message ->
                            message.showShortToast(context)
                        }

                        finishLoading()
                        dismiss()
                    }
                    // On error the dialog stays open with the inputs unlocked, so the user can
                    // change the values and try again.
                    ERROR -> {
                        it.error.message.showShortToast(context)

                        finishLoading()
                    }
                    LOADING -> observeLoading()
                }
            }
        }
    }

    fun setupViews() {
        val currentTime = GregorianCalendar()
        binding.run {
            cancelButton.setOnClickListener(cancelClickListener)
            doneBtn.setOnClickListener(confirmClickListener)
            // Days before today cannot be picked.
            datePicker.minDate = currentTime.timeInMillis
            if (!customerNameValue.isNullOrBlank()) {
                binding.editNewTag.setText(customerNameValue)
            }
            timePicker.setOnTimeChangedListener(viewModel.timeChangeListener)
            // DatePicker.setOnDateChangedListener needs API 26. On older devices the date is still
            // taken from the picker when confirm is pressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                datePicker.setOnDateChangedListener(viewModel.dateChangeListener)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Reading binding.root here inflates the lazy binding, so the views exist before
        // initialize wires them.
        val builder = IconAlertDialog(requireContext())
            .setView(binding.root)

        initialize()

        // If obtaining Firebase Analytics throws, analytics stays null, and the safe calls on it
        // log nothing.
        runCatching {
            analytics = Firebase.analytics
        }

        logCreateClicked()

        return builder.create()
    }
}
