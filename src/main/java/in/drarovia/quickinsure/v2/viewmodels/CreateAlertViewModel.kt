/*
 * Holds the date and time chosen for a new alert, which input panel is showing, and the outcome of
 * the alert request, all as LiveData for the screen to observe. The date and time picker listeners
 * each copy the selected calendar, overwrite only their own fields and publish the copy, so date
 * and time choices combine in any order. createAlert validates that time and the customer name,
 * then either publishes an error Resource or passes the same result LiveData to
 * UtilsRepository.sendAlert with the time in the server's 24-hour format.
 */
package `in`.drarovia.quickinsure.v2.viewmodels

import android.widget.DatePicker
import android.widget.TimePicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import resource.Resource
import app.util3.formatDate
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.repositories.UtilsRepository
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.launch

class CreateAlertViewModel : ReportViewModel() {

    companion object {
        /**
         * Panel identifiers stored in _visiblePicker; since it holds a single Int, only one panel
         * counts as shown at a time.
         */
        const val V_DATE_PICKER = 1
        const val V_TIME_PICKER = 2
        const val V_CUSTOMER_NAME = 3

        const val DISPLAY_DATE_FORMAT = "dd-MMM-yyyy hh:mm a"
        /**
         * Formats the current moment with DISPLAY_DATE_FORMAT; nullable because formatDate may
         * yield null.
         */
        fun getInitialDate(): String? {
            val calendar = GregorianCalendar()
            return calendar.formatDate(DISPLAY_DATE_FORMAT)
        }
    }


    private val _visiblePicker by lazy { MutableLiveData(V_DATE_PICKER) }
    /**
     * Starts at the moment of first access, so an untouched picker submits roughly "now", which
     * createAlert then rejects as past.
     */
    private val _selectedDateText by lazy { MutableLiveData(GregorianCalendar()) }
    private val _alertRequestObserver by lazy { MutableLiveData<Resource<Any?>>() }

    val alertRequestObservable: LiveData<Resource<Any?>>
        get() = _alertRequestObserver

    val selectedDateText: LiveData<GregorianCalendar>
        get() = _selectedDateText

    val visiblePicker: LiveData<Int>
        get() = _visiblePicker

    val timeChangeListener by lazy {
        TimePicker.OnTimeChangedListener { _, hourOfDay, minute ->
            viewModelScope.launch {
                // Builds a new calendar instead of mutating the published one, keeping the
                // previous value unchanged for anything still holding it.
                val calendar = GregorianCalendar()
                calendar.timeInMillis = _selectedDateText.value
                    ?.timeInMillis ?: GregorianCalendar().timeInMillis
                // Only hour and minute are replaced; the date plus any seconds and milliseconds
                // carry over from the previous selection.
                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                calendar[Calendar.MINUTE] = minute
                _selectedDateText.value = calendar
            }
        }
    }

    val dateChangeListener by lazy {
        DatePicker.OnDateChangedListener { _, year, monthOfYear, monthDay ->
            updateDateText(year, monthOfYear, monthDay)
        }
    }


    fun createAlert(
        quotationId: String,
        customerName: String,
        resourceType: String
    ): LiveData<Resource<Any?>> {


        //Validate inputs

        //Selected Time should be greater than current time
        val timeDifference = (_selectedDateText.value?.timeInMillis ?: 0L)
            .minus(GregorianCalendar().timeInMillis)

        // A missing selection counts as 0 millis and always fails; for example selecting 10:00
        // when it is 10:05 gives -300000 and fails, while an exact match gives 0 and passes.
        if (timeDifference < 0) {
            val message = "Please select a valid future time"
            val error = APIError().apply {
                setMessage(message)
            }
            _alertRequestObserver.value = Resource.error(error)
            return _alertRequestObserver
        }

        //Customer name should contain space and not empty.
        val hasSpace = customerName.trim()
            .split("\\s+".toRegex()).size >= 2
                && customerName.length >= 3

        // Needs at least two whitespace-separated words and three characters counted on the
        // untrimmed name: "Jo" fails, "A B" passes.
        if (!hasSpace) {
            val message = "Please select a valid customer name"
            val error = APIError().apply {
                setMessage(message)
            }
            _alertRequestObserver.value = Resource.error(error)
            return _alertRequestObserver
        }

        // The same LiveData returned to the caller is handed over, so validation errors and
        // repository results reach one observer.
        UtilsRepository.sendAlert(
            _alertRequestObserver as MutableLiveData<Any?>, quotationId, customerName,
            resourceType, mapToServerTimeFormat(selectedDateText.value)
        )
        return _alertRequestObserver
    }

    /**
     * These checks read the current value, so they reflect the most recent show call.
     */
    fun isCustomerNameVisible() = _visiblePicker.value == V_CUSTOMER_NAME

    fun isDatePickerShown() = _visiblePicker.value == V_DATE_PICKER

    fun isTimePickerShown() = _visiblePicker.value == V_TIME_PICKER

    /**
     * Returns an empty string when there is no calendar or formatting yields null; HH gives
     * 24-hour time, unlike the display format.
     */
    fun mapToServerTimeFormat(
        selectedCal: GregorianCalendar? = selectedDateText.value
    ): String {
        return if (selectedCal != null) {
            selectedCal.formatDate("dd/MM/yyyy HH:mm") ?: ""
        } else ""
    }

    fun showCustomerName() {
        _visiblePicker.value = V_CUSTOMER_NAME
    }

    fun showDatePicker() {
        _visiblePicker.value = V_DATE_PICKER
    }

    fun showTimePicker() {
        _visiblePicker.value = V_TIME_PICKER
    }

    /**
     * month is zero-based, as DatePicker reports it and Calendar.MONTH expects; hour and minute
     * from the previous selection are kept.
     */
    fun updateDateText(
        year: Int, month: Int,
        dayOfMonth: Int
    ) {

        viewModelScope.launch {
            val calendar = GregorianCalendar()
            calendar.timeInMillis = _selectedDateText.value?.timeInMillis
                ?: GregorianCalendar().timeInMillis
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            calendar[Calendar.MONTH] = month
            calendar[Calendar.YEAR] = year
            _selectedDateText.value = calendar
        }
    }
}
