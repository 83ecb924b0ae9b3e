/*
 * Shows the quotation's premium paying term with " years" appended, so a term of 5 renders as "5
 * years".
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import `in`.drarovia.quickinsure.model.life.LifeQuotation

/**
 * Renders the premium paying term as "… years".
 */
private class PremiumPayingTermText(
    private val quotation: LifeQuotation,
) {
    @Composable
    operator fun invoke() {
        Text(text = "${quotation.premiumPayingTerm} years")
    }
}
