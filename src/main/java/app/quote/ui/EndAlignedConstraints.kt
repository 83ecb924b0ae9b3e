/*
 * Stateless shared constraint block that pins a composable to the parent's bottom-end corner, 6 dp
 * from the end and the small spacing token from the bottom.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import app.theme.ThemeDimens as DimensionTokens

internal object EndAlignedConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin = 6.dp)
            bottom.linkTo(parent.bottom, margin = DimensionTokens.spacingSmall)
        }
    }
}
