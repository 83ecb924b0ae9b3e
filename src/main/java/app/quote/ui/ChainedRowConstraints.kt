/*
 * Constraint block that places a composable directly after first's end, below the parent's top and
 * above second's top, with each vertical gap set to the small spacing token.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme.ThemeDimens as DimensionTokens

internal class ChainedRowConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            start.linkTo(anchor = first.end, margin = 0.dp)
            top.linkTo(parent.top, margin = DimensionTokens.spacingSmall)
            // With height at wrapContent, the top and bottom links centre the item vertically
            // between them instead of stretching it to fill the space.
            height = Dimension.wrapContent
            bottom.linkTo(anchor = second.top, margin = DimensionTokens.spacingSmall)
            height = Dimension.wrapContent
        }
    }
}
