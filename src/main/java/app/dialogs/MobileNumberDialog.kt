/*
 * Asks for a mobile number and, once it passes a length check, stores it in GlobalData and
 * requests an OTP through the UserViewModel shared with the host activity. onCreateDialog wires
 * the send button to submitPhoneNumber and the dismiss button to dismiss.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserViewModel

@AndroidEntryPoint
class MobileNumberDialog : HiltBaseFragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so the OTP request and its result outlive this dialog and are
     * visible to the activity's other screens.
     */
    val viewModel by activityViewModels<UserViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = IconAlertDialog(requireActivity())
        val layoutInflater = requireActivity().layoutInflater
        val v = layoutInflater.inflate(R.layout.components_mobile_number_dialog, null)
        v.setBackgroundResource(android.R.color.transparent)

        val userNameInput = v.findViewById<View>(R.id.username_input) as EditText
        val dismissButton = v.findViewById<View>(R.id.dismiss_button) as Button
        val sendButton = v.findViewById<View>(R.id.send_button) as Button

        // Puts the cursor after any prefilled text.
        userNameInput.setSelection(userNameInput.text.length)
        dismissButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)

        dismissButton.setOnClickListener {
            dismiss()
        }

        sendButton.setOnClickListener {
            val phoneNumber = userNameInput.text.toString()
            submitPhoneNumber(phoneNumber)
        }

        builder.setView(v)

        return builder.create()
    }

    private fun submitPhoneNumber(phoneNumber: String) {
        // Only the character count is checked: a 9-character entry shows the toast and leaves the
        // dialog open, while exactly 10 characters goes ahead.
        when {
            phoneNumber.length != 10 -> {
                Toast.makeText(activity, "Please enter valid mobile number", Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
                val global = GlobalData.getInstance()
                // The number is saved under "phone" before the request so other code can read it
                // later; the dialog then closes without waiting for the OTP result.
                global.putKeyValue("phone", phoneNumber)
                viewModel.getOtp(phoneNumber, Data())
                dismiss()
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.dismiss_button) {
            dismiss()
        }
        if (v.id == R.id.send_button) {
            dismiss()
        }
    }
}
