/*
 * Constraint block that places a composable 12 dp from the parent's start, below an anchor and
 * above the parent's bottom, with both vertical gaps set to the small spacing token.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme.ThemeDimens as DimensionTokens

internal class SpacedConstraints(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 12.dp)
            top.linkTo(anchor = anchor.bottom, margin = DimensionTokens.spacingSmall)
            bottom.linkTo(parent.bottom, margin = DimensionTokens.spacingSmall)
            // Wrapped height centres the item between the anchor and the parent's bottom rather
            // than stretching it.
            height = Dimension.wrapContent
        }
    }
}
