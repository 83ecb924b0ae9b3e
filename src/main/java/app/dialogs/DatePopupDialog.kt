/*
 * Shows a date picker with a title in a custom-themed Dialog. It sends the chosen date to an
 * OnDateSetListener when the user confirms. The constructor inflates the view binding, sets the
 * starting date and the title, and wires the cancel and confirm buttons. Callers can reach the
 * picker through datePicker, for example to set limits.
 */
package app.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import app.binding.DatePickerDialogBinding
import `in`.drarovia.quickinsure.R
import java.util.Locale

class DatePopupDialog(
    mContext: Context,
    private var year: Int,
    private var month: Int,
    private var dayOfMonth: Int,
    private var title: String?,
    private var dateSetListener: DatePickerDialog.OnDateSetListener?
) : Dialog(mContext, R.style.CustomDialogTheme) {
    private val binding: DatePickerDialogBinding
    private val mContext: Context

    val datePicker: DatePicker get() {
        return binding.picker
    }

    private fun onCancelClicked(v: View) {
        if (isShowing) dismiss()
    }

    private fun onConfirmClicked(v: View) {
        if (isShowing) {
            dismiss()
            // The listener receives the picker's current year, zero-based month and day, not the
            // values passed to the constructor.
            dateSetListener?.onDateSet(
                binding.picker,
                binding.picker.year, binding.picker.month, binding.picker.dayOfMonth
            )
            dismiss()
        }
    }

    init {
        this.mContext = mContext
        binding = DatePickerDialogBinding.inflate(LayoutInflater.from(context))

        // This changes the default locale for the whole process, not just this picker, so later
        // locale-dependent formatting also uses English.
        Locale.setDefault(Locale.ENGLISH)
        // The month is zero-based, as DatePicker expects, so 0 means January.
        binding.picker.updateDate(year, month, dayOfMonth)
        // A null title falls back to the date_of_birth string resource.
        binding.titleText.text = if (title == null) context.getString(R.string.date_of_birth) else title
        binding.cancelButton.setOnClickListener { v -> onCancelClicked(v) }
        binding.confirmButton.setOnClickListener { v -> onConfirmClicked(v) }
        setContentView(binding.rootView)
    }

    fun setDialogTitle(title: String) {
        binding.titleText.text = title
    }
}
