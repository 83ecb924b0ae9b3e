/*
 * Constraint block for a fixed 40 by 40 dp element, whose end meets first's start and whose bottom
 * sits just above second's top.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme.ThemeDimens as DimensionTokens

internal class IconBetweenConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(anchor = first.start)
            // Half the small spacing token is used here, so this gap is tighter than the
            // full-token gaps used by the other constraint blocks.
            bottom.linkTo(anchor = second.top, margin = DimensionTokens.spacingSmall / 2)
            width = Dimension.value(40.dp)
            height = Dimension.value(40.dp)
        }
    }
}
