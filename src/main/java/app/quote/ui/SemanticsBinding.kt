/*
 * Semantics block that hands the receiver and the stored w_2 value to y_2.a on each call.
 */
package app.quote.ui

import T1.w_2
import T1.y_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsBinding(
    private val modifier: w_2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        y_2.a(properties, modifier)
    }
}
