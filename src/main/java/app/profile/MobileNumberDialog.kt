/*
 * Reuses the picker form layout as a mobile-number prompt. It hides the date and time pickers,
 * shows a numeric field capped at ten digits and, on OK, checks the entry before passing it to the
 * registered StringConsumer and dismissing. Callers chain setPhoneNumber and
 * setTextChangedListener. onCreateDialog attaches the lazily inflated binding and posts setupView
 * onto the root view, and after setupView has run once, setPhoneNumber rebuilds the view with the
 * new number. A rejected entry shows an indefinite snackbar and keeps the dialog open.
 */
package app.profile

import `in`.drarovia.quickinsure.R
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import app.binding.PickerFormBinding
import app.dialogs.IconAlertDialog
import app.util.AppUtils
import com.google.android.material.snackbar.Snackbar
import pool.StringConsumer

class MobileNumberDialog : DialogFragment() {

    /**
     * Receives the submitted number; while it is null, submitting only dismisses the dialog.
     */
    private var textChangedListener: StringConsumer<String>? = null
    /**
     * Inflated on first access and then reused, so onCreateDialog and setupView work on the same
     * view tree.
     */
    val binding: PickerFormBinding by lazy {
        PickerFormBinding.inflate(layoutInflater)
    }
    private var initialNumber: String? = null
    /**
     * Set at the end of setupView; until then setPhoneNumber only stores the number, and setupView
     * reads it later.
     */
    private var isViewReady = false


    private fun setupUi() {
        // Defers setupView to the root view's message queue, so it runs after onCreateDialog has
        // returned the dialog.
        binding.root.post {
            setupView()
        }
    }

    private fun setupView() {

        val mobileDialog: MobileNumberDialog = this

        with(binding) {
            timeLabel.setCompoundDrawables(null, null, null, null)

            // A non-blank starting number selects the "update" title; a null or blank one selects
            // the "add" title.
            timeLabel.text = getString(
                if (!initialNumber.isNullOrBlank()) R.string.update_mobile_number_title
                else R.string.add_your_mobile_number
            )

            doneBtn.text = getString(R.string.ok)
            cancelButton.text = getString(R.string.cancel)

            optionsContainer.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //Hide the date/time pickers
            datePicker.visibility = View.GONE
            timePicker.visibility = View.GONE
            //Show the mobile number input panel
            spinnerLayout.visibility = View.VISIBLE
            labelNewTag.setText(R.string.mobile_number)
            editNewTag.setText(initialNumber)
            editNewTag.inputType = InputType.TYPE_CLASS_NUMBER
            editNewTag.imeOptions = EditorInfo.IME_ACTION_DONE
            // The ten-character cap matches the ten digits that the validation regex requires.
            editNewTag.filters = listOf<InputFilter>(InputFilter.LengthFilter(10)).toTypedArray()

            doneBtn.setOnClickListener { onSubmitClicked(mobileDialog, binding, it) }
            cancelButton.setOnClickListener { onCancelClicked(mobileDialog, it) }
            mobileDialog.isViewReady = true
        }
    }

    private fun onCancelClicked(mobileDialog: MobileNumberDialog, it: View?) {
        mobileDialog.dismiss()

    }

    private fun onSubmitClicked(
        mobileDialog: MobileNumberDialog,
        binding: PickerFormBinding,
        it: View?
    ) {
        AppUtils.hideKeyboard(mobileDialog.requireActivity())
        // A blank entry skips validation and is submitted as typed.
        if (!binding.editNewTag.getText().isNullOrBlank()) {
            // Requires a first digit from 6 to 9 followed by exactly nine digits: "9876543210"
            // passes, while "5876543210" and the nine-digit "987654321" fail.
            val validator = Regex("^[6-9]\\d{9}$")
            if (!validator.matches(binding.editNewTag.getText())) {
                showError("Please enter a valid mobile number")
                return
            }
        }
        mobileDialog.submitNumber(binding.editNewTag.text.toString())
    }

    private fun submitNumber(mobileNumber: String) {
        textChangedListener?.accept(mobileNumber)
        dismiss()
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setPhoneNumber(phoneNumber: String?): MobileNumberDialog {
        this.initialNumber = phoneNumber
        if (isViewReady) {
            setupUi()
        }
        return this
    }

    fun setTextChangedListener(onTextChanged: StringConsumer<String>): MobileNumberDialog {
        textChangedListener = onTextChanged
        return this
    }

    private fun showError(message: String?) {
        // A null message falls back to the generic error string; LENGTH_INDEFINITE keeps the
        // snackbar up until its OK action dismisses it.
        val errorSnackbar = Snackbar.make(binding.root, message ?: getString(R.string.error), Snackbar.LENGTH_INDEFINITE)
        errorSnackbar.setBackgroundTint(ResourcesCompat.getColor(resources, R.color.error_accent_color, null))
        errorSnackbar.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        errorSnackbar.setAction("OK") {
            onErrorOkClicked(errorSnackbar, it)
        }
        errorSnackbar.setActionTextColor(ResourcesCompat.getColor(resources, R.color.material_blue_grey_900, null))
            .setTextMaxLines(10)
        errorSnackbar.show()
    }

    private fun onErrorOkClicked(errorSnackbar: Snackbar, view: View?) {
        errorSnackbar.dismiss()
    }

    /**
     * The dialog shows binding.root, so the posted setupUi styles the same views the user sees.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val mobileNumberBuilder = IconAlertDialog(context)
        mobileNumberBuilder.setView(binding.root)
        val mobileDialog = mobileNumberBuilder.create()
        setupUi()
        return mobileDialog
    }

    companion object {
        private val DIALOG_TAG = "alert_mobile_dialog"

        @JvmName("getDialogTag")
        fun getDialogTag(): String {
            return DIALOG_TAG;
        }
    }
}
