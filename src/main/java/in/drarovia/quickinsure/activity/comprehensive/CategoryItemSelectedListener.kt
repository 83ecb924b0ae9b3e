/*
 * Keeps info.categoryValue in step with the category spinner. When a real entry is chosen, it
 * finds the first TpSubCategory whose value matches key, ignoring case. It copies the chosen
 * sub-category's value into info, and clears the title, subtitle and help texts if that value
 * changed.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.view.View
import android.widget.AdapterView
import app.binding.VehicleDetailsFormBinding
import app.util.Logger
import `in`.drarovia.quickinsure.model.constants.TpSubCategory

class CategoryItemSelectedListener(
    private val binding: VehicleDetailsFormBinding,
    private val tpSubCategories: ArrayList<TpSubCategory>,
    private val key: String,
    private val info: InputComprehensiveQuotationInfo
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Spinner position 0 counts as no choice and empties categoryValue. Later positions map to
        // subCategories[position - 1], so position 3 reads index 2.
        if (binding.categorySpinner.selectedItemPosition != 0) {
            for (i in tpSubCategories.indices) {
                if (tpSubCategories[i].value.equals(key, true)) {
                    // The comparison ignores case, so choosing the same entry again keeps the
                    // texts already shown.
                    if (!info.categoryValue.equals(tpSubCategories[i].subCategories[position - 1].value, true)) {
                        binding.titleText.text = ""
                        binding.subtitleText.text = ""
                        binding.helpText.text = ""
                    }

                    info.categoryValue = tpSubCategories[i].subCategories[position - 1].value
                    Logger.debug("categoryValue : ${info.categoryValue}")
                    break
                }
            }
        } else {
            info.categoryValue = ""
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
