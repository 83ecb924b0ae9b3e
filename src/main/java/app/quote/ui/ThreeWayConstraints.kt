/*
 * Constraint block that places a composable right after first's end, vertically between second's
 * bottom and third's top, with both gaps set to the small spacing token.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme.ThemeDimens as DimensionTokens

internal class ThreeWayConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val third: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = first.end, margin = 0.dp)
            top.linkTo(anchor = second.bottom, margin = DimensionTokens.spacingSmall)
            bottom.linkTo(anchor = third.top, margin = DimensionTokens.spacingSmall)
            // Wrapped height keeps the item's natural size, centred in the gap between second and
            // third rather than stretched to fill it.
            height = Dimension.wrapContent
        }
    }
}
