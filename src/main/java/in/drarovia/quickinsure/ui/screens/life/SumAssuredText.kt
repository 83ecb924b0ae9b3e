/*
 * Shows a caller-supplied label followed by the response's sum assured, formatted by
 * formatIndianNumber.
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse

/**
 * Renders [label] followed by the formatted sum assured using [formatIndianNumber].
 */
private class SumAssuredText(
    private val label: String,
    private val response: LifeQuotationPlanResponse,
) {
    @Composable
    operator fun invoke() {
        val sumAssured = response.sumAssured
        // A null sumAssured leaves just the label, because the elvis fallback appends an empty
        // string.
        Text(text = label + (sumAssured?.let { formatIndianNumber(it) } ?: ""))
    }
}
