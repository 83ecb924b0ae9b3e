/*
 * Empties the first number input whenever its text begins with zero.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import android.text.Editable
import android.text.TextWatcher
import app.binding.FormLayoutBinding

class FirstFieldLeadingZeroWatcher(private val binding: FormLayoutBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // When attached to that same input, the setText call re-enters this watcher; the emptied
        // text has no leading zero, so it stops there.
        val fieldVal = binding.firstNumberInput.text.toString()

        // A leading zero clears the field
        if (Regex("^0").containsMatchIn(fieldVal)) binding.firstNumberInput.setText("")
    }

    override fun afterTextChanged(s: Editable) {

    }

}
