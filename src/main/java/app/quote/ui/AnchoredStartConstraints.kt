/*
 * Constraint block that pins a composable 6 dp from the parent's start, with its bottom placed
 * just above the given anchor's top, separated by the small spacing token.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.theme.ThemeDimens as DimensionTokens

internal class AnchoredStartConstraints(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 6.dp)
            bottom.linkTo(anchor = anchor.top, margin = DimensionTokens.spacingSmall)
        }
    }
}
