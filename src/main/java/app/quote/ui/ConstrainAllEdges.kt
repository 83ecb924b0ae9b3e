/*
 * A constraint block that places an item right after the anchor's end and pins it to the parent's
 * top and end with the small theme spacing; the bottom is left unlinked.
 */
package app.quote.ui

import app.theme.ThemeDimens as DimensionTokens
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAllEdges(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintCompose: ConstrainScope) = constraintCompose.run {
        start.linkTo(anchor.end)
        top.linkTo(parent.top, margin = DimensionTokens.spacingSmall)
        end.linkTo(parent.end, margin = DimensionTokens.spacingSmall)
    }

}
