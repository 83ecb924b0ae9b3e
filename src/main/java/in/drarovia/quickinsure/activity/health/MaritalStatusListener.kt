/*
 * On each title selection, updates the first member's marital fields and then sets the activity's
 * gender with the same rule as GenderSelectionListener.
 */
package `in`.drarovia.quickinsure.activity.health

import android.view.View
import android.widget.AdapterView
import app.binding.HealthContactDetailsBinding
import `in`.drarovia.quickinsure.model.health.MembersAttribute

class MaritalStatusListener(
    private val binding: HealthContactDetailsBinding,
    private val activity: HealthQuotationContactDetailsActivity
) : AdapterView.OnItemSelectedListener {
    /**
     * Reads titleSpinner, the same title spinner that GenderSelectionListener uses.
     */
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, id: Long) {
        val selectedTitle = binding.titleSpinner.selectedItem.toString()
        // These are exact, case-sensitive matches: only "Mrs" marks married and only "Ms" marks
        // not married, so "Mr" or any other title leaves the member's fields unchanged.
        val statusBoolean = selectedTitle == "Mrs"
        // members_attributes must have an element at index 0 that is a MembersAttribute, or this
        // throws.
        if (statusBoolean) {
            (activity.members_attributes[0] as MembersAttribute).maritalStatus = "Married"
            (activity.members_attributes[0] as MembersAttribute).married = true
        } else if (selectedTitle == "Ms") {
            (activity.members_attributes[0] as MembersAttribute).maritalStatus = "Not Married"
            (activity.members_attributes[0] as MembersAttribute).married = false
        }
        // The gender is set on every selection, even when the marital fields were left as they
        // were.
        activity.gender = if (selectedTitle.equals("Mr", true)) "MALE" else "FEMALE"
    }

    override fun onNothingSelected(arg0: AdapterView<*>) = Unit
}
