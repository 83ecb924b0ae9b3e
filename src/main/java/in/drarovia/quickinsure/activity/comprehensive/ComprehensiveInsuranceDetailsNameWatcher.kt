/*
 * Empties nameInput whenever its text starts with 0, checking on every change.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import kotlin.text.Regex
import android.text.Editable
import android.text.TextWatcher
import app.binding.FormViewBinding

class ComprehensiveInsuranceDetailsNameWatcher(private val binding: FormViewBinding) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Reads nameInput directly, not charSequence. If this watcher is on nameInput, setText("")
        // runs it again, and the empty text then passes unchanged.
        val pin = binding.nameInput.text.toString()
        // Clears the field when its text is tested positive against "^0"
        if(Regex("^0").containsMatchIn(pin)) {
            binding.nameInput.setText("")
        }
    }

    override fun afterTextChanged(editable: Editable) {
    }
}
