/*
 * Constraint block that links a composable to the parent's start, top and end, and to the top of
 * an anchor below it. Every margin is the small spacing token.
 */
package app.quote.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme.ThemeDimens as DimensionTokens

internal class RowFillConstraints(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = DimensionTokens.spacingSmall)
            top.linkTo(parent.top, margin = DimensionTokens.spacingSmall)
            end.linkTo(parent.end, margin = DimensionTokens.spacingSmall)
            bottom.linkTo(anchor = anchor.top, margin = DimensionTokens.spacingSmall)
            // Both dimensions wrap content, so the item keeps its natural size and is centred
            // within the linked bounds instead of filling them.
            height = Dimension.wrapContent
            width = Dimension.wrapContent
        }
    }
}
