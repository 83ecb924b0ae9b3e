/*
 * Stateless shared constraint block that pins a composable to the parent's bottom-start corner, 6
 * dp from the start and the small spacing token from the bottom.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import app.theme.ThemeDimens as DimensionTokens

internal object StartTopAlignedConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 6.dp)
            bottom.linkTo(parent.bottom, margin = DimensionTokens.spacingSmall)
        }
    }
}
