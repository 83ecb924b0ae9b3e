package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import `in`.drarovia.quickinsure.model.add.AdditionalInput
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse

/**
 * Renders the selected add-on value label for a single input entry on the premium details
 * page. Looks up the selected value against [input.value] options to display human text.
 */
private class AddonValueText(
    private val response: LifeQuotationPlanResponse,
    private val input: AdditionalInput,
) {
    @Composable
    operator fun invoke() {
        val selectedValue = response.addons?.get(input.key)
        // If several options share a value, the first one wins.
        val matchedOption = input.value?.firstOrNull { it.value == selectedValue }
        // Falls back to the raw stored value when no option matches, and to empty text when
        // nothing is selected.
        val displayText: String = matchedOption?.text ?: (selectedValue ?: "")

        Text(text = displayText)
    }
}
