/*
 * Stateless shared constraint block that centres a wrapped-width composable horizontally in the
 * parent and places its top 100 dp below the parent's top.
 */
package app.quote.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object WidthFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top, margin = 100.dp)
            width = Dimension.wrapContent
        }
    }
}
