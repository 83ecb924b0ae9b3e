/*
 * Shows the other-occupation field only while the occupation spinner's selected item is "OTHER".
 */
package `in`.drarovia.quickinsure.activity.health

import android.view.View
import android.widget.AdapterView
import app.binding.HealthContactDetailsBinding
import app.util3.booleanToVisibility

class OtherOptionVisibilityListener(private val binding: HealthContactDetailsBinding) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, id: Long) {
        // Reads occupationSpinner directly instead of the adapter view that was passed in.
        val string = binding.occupationSpinner.selectedItem.toString()
        // The comparison is exact and case-sensitive, so "Other" does not show the field.
        binding.otherOccupationLayout.visibility = booleanToVisibility(string == "OTHER")
    }
    override fun onNothingSelected(arg0: AdapterView<*>) = Unit
}
