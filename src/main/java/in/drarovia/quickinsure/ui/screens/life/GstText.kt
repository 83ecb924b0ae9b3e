/*
 * Shows one Text that joins a caller-supplied label to the response's GST amount, formatted by
 * formatIndianNumber.
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse

/**
 * Renders [label] followed by the formatted GST amount.
 */
private class GstText(
    private val label: String,
    private val response: LifeQuotationPlanResponse,
) {
    @Composable
    operator fun invoke() {
        // No separator is added, so any space must be part of the label.
        Text(text = label + formatIndianNumber(response.gst))
    }
}
