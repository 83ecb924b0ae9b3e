/*
 * A constraint block that pins an item to the parent's top with no margin and starts it 6 dp after
 * the anchor's end; it sets no end link.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainStartEnd(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintCompose: ConstrainScope) = constraintCompose.run {
        top.linkTo(parent.top)
        start.linkTo(anchor.end, margin = 6.dp)
    }

}
