/*
 * Shows the quotation's policy term followed by the word years, so a term of 10 renders as "10
 * years".
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import `in`.drarovia.quickinsure.model.life.LifeQuotation

/**
 * Renders the policy term as "… years".
 */
private class PolicyTermText(
    private val quotation: LifeQuotation,
) {
    @Composable
    operator fun invoke() {
        Text(text = "${quotation.policyTerm} years")
    }
}
