/*
 * A constraint block that starts an item exactly at the anchor's end with no margin and fixes its
 * height to the small theme spacing; it sets no vertical link and no width.
 */
package app.quote.ui

import app.theme.ThemeDimens as DimensionTokens
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToAnchor(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintCompose: ConstrainScope) = constraintCompose.run {
        start.linkTo(anchor.end)
        height = Dimension.value(DimensionTokens.spacingSmall)
    }

}
