/*
 * Sets the activity's gender from the title spinner each time an item is selected.
 */
package `in`.drarovia.quickinsure.activity.health

import android.view.View
import android.widget.AdapterView
import app.binding.HealthContactDetailsBinding

class GenderSelectionListener(
    private val binding: HealthContactDetailsBinding,
    private val activity: HealthQuotationContactDetailsActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, id: Long) {
        // Reads titleSpinner's current item rather than using the position argument.
        val selectedTitle = binding.titleSpinner.selectedItem.toString()
        // The check ignores case, so "mr" also gives MALE; any other title, including "Mrs" and
        // "Ms", gives FEMALE.
        activity.gender = if (selectedTitle.equals("Mr", true)) "MALE" else "FEMALE"
    }
    override fun onNothingSelected(arg0: AdapterView<*>) = Unit
}
