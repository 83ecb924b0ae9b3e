/*
 * Watches text edits and, when the first-name field holds exactly the trigger text, overwrites the
 * name, mobile and email fields of the bound contact form; the two other callbacks do nothing.
 */
package `in`.drarovia.quickinsure.activity.health

import android.text.Editable
import android.text.TextWatcher
import app.binding.HealthContactDetailsBinding
import `in`.drarovia.quickinsure.R

class AutoFillTextWatcher(
    private val binding: HealthContactDetailsBinding,
    private val activity: HealthQuotationContactDetailsActivity
) : TextWatcher {
    // Typing "Q I" fills the contact fields with sample data
    override fun afterTextChanged(p0: Editable?) {
        // The match is exact and case-sensitive. If this watcher is on firstName, the setText
        // below calls it again, but "ASHA VERMA" no longer matches, so it does not loop.
        if(binding.firstName.text.toString() == "Q I"){
            binding.firstName.setText("ASHA VERMA")
            binding.mobileInput.setText("9876543210")
            // The email field gets the app_name string resource.
            binding.emailInput.setText(activity.getString(R.string.app_name))
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int)=Unit

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int)=Unit
}
