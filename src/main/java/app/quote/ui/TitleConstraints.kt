/*
 * Constraint block that places a composable 12 dp from the parent's start, between the parent's
 * top and the top of ref, with both gaps set to the small spacing token.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme.ThemeDimens as DimensionTokens

internal class TitleConstraints(
    private val ref: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 12.dp)
            top.linkTo(parent.top, margin = DimensionTokens.spacingSmall)
            bottom.linkTo(anchor = ref.top, margin = DimensionTokens.spacingSmall)
            // With wrapped height, the item is centred in that band rather than stretched.
            height = Dimension.wrapContent
        }
    }
}
