/*
 * A panel lets the user pick a follow-up date and time, type a note, and schedule the follow-up
 * through a view model shared with the hosting activity. Picker results go into the view model's
 * date and time values, and observers copy those values back into the two text views. Note edits
 * flow the other way, from the field into the view model on every change. Confirming observes the
 * scheduling request: loading disables the button, an error shows a snackbar, and success
 * refreshes lead and status data, shows a toast and closes the panel.
 */
package app.followup.ui

import resource.Resource
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import app.binding.InputPanelBinding
import app.events.ActivitySpinnerHost
import app.todo.ui.DateSelectListener
import app.util.AppUtils
import app.util3.convertDateFormat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel
import java.util.Calendar
import java.util.GregorianCalendar

class FollowUpFragment : BaseFragment() {
    private lateinit var binding : InputPanelBinding
    // Shared with the hosting activity
    private val viewModel : PellaRelViewModel by activityViewModels()

    override fun onViewCreated() {
        bindClickListeners()
        bindObservers()
    }
    override fun onCreateView(): View {
        // Set here and read by every later method, so this must run before onViewCreated binds
        // listeners.
        binding = InputPanelBinding.inflate(layoutInflater)
        return binding.root
    }
    private fun bindObservers() = with(binding) {
        observeAll(viewModel.followUpDate) {hintText.text = it}
        observeAll(viewModel.followUpTime) { counterText.text = it  }
        // Seeds the field from the stored note. The watcher below writes each edit back to the
        // same value, so re-setting the text on every change would feed back into the field.
        viewModel.note.observeOnce(this@FollowUpFragment) {noteInput.setText(it)}
        noteInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {viewModel.note.setValue(s.toString())}
        })

    }
    companion object

    private fun bindClickListeners() = with(binding) {
        hintText.setOnClickListener(::openDatePicker)
        counterText.setOnClickListener(::openTimePicker)
        confirmButton.setOnClickListener(::onScheduleClick)
    }
    private fun openDatePicker(view: View) {
        val selectedDate = viewModel.followUpDate.value
        // The current date value preselects the picker, and future dates are allowed because a
        // follow-up is scheduled ahead.
        AppUtils.showDatePickerWithCallback(requireContext(),selectedDate,  GregorianCalendar(), outputFormat = "dd-MMM-yyyy", allowFutureDates = true,
            title = "Select Date",callback = DateSelectListener(::onDatePicked))
    }


    private fun onDatePicked(day:String){viewModel.followUpDate.setIfChanged(day)}

    private fun openTimePicker(view: View) {
        // The default time is one hour from now. Adding to HOUR rolls past midnight, so 23:30
        // starts the picker at hour 0, minute 30.
        val cal = GregorianCalendar()
        cal.add(Calendar.HOUR,1)
        val picker = MaterialTimePicker.Builder()
            .setTitleText("Select Time").setPositiveButtonText("Select")
            .setTimeFormat(TimeFormat.CLOCK_12H).setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setHour(cal.get(Calendar.HOUR_OF_DAY)).setMinute(cal.get(Calendar.MINUTE)).build()
        picker.addOnPositiveButtonClickListener { onTimePicked(picker, it) }
        picker.show(parentFragmentManager, "timePicker")
    }

    /**
     * The hour and minute are padded before conversion: hour 14 and minute 5 become "14:05",
     * stored as "02:05 PM".
     */
    private fun onTimePicked(
        timePicker: MaterialTimePicker,
        view: View
    ) {
        // Picked time is 24-hour; shown in 12-hour form
        viewModel.followUpTime.setValue(String.format("%02d:%02d",timePicker.hour,timePicker.minute).convertDateFormat(
                fromFormat = "HH:mm",
                toFormat = "hh:mm a"))
        timePicker.dismiss()
    }
    private fun onScheduleClick(view: View) {
        // Each click starts a new request and observes its result. The LOADING branch disables the
        // button to stop duplicate submissions until the request ends.
        observeAll(viewModel.scheduleFollowUp()){resource->
            when(resource.status){
                Resource.ResourceStatus.LOADING -> {
                    (activity as? ActivitySpinnerHost)?.showActivitySpinner()
                    binding.confirmButton.isEnabled = false
                    }
                Resource.ResourceStatus.ERROR -> {
                    (activity as? ActivitySpinnerHost)?.dismissActivitySpinner()
                    binding.confirmButton.isEnabled = true
                    // A null error message falls back to a string resource inside showSnackbar.
                    showSnackbar(resource.error.message)
                    }
                Resource.ResourceStatus.SUCCESS -> {
                    (activity as? ActivitySpinnerHost)?.dismissActivitySpinner()
                    binding.confirmButton.isEnabled = true
                    // Both refreshes run before dismissal so the activity's shared view model
                    // reflects the new follow-up.
                    viewModel.refreshLeadDetails()
                    viewModel.refreshStatusData()
                    // The server's message is preferred, and the fixed text is used only when any
                    // part of that chain is null.
                    Toast.makeText(
                        requireContext(),
                        resource.data?.data?.message?: "Follow up scheduled successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()


                }
            }
        }

    }
    private fun showSnackbar(message: String?) {
        val msg = message ?: getString(R.string.error_save_failed)
        // An indefinite snackbar stays visible until the OK action dismisses it. Ten lines allow
        // long server errors to show in full.
        val snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setBackgroundTint(ResourcesCompat.getColor(resources, R.color.snackbar_bg, null))
            .setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            .setAction("OK") { dismissSnackbar(snackbar, it) }
            .setActionTextColor(ResourcesCompat.getColor(resources, R.color.yellow_solid, null))
            .setTextMaxLines(10)
        snackbar.show()
    }
    private fun dismissSnackbar(errorSnackbar: Snackbar, view: View) {
        errorSnackbar.dismiss()
    }


}
