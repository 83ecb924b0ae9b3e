package ui.compose

import C1.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

fun wrapWithSemantics(modifier: Modifier): Modifier {
    // Wrap with semantics for accessibility
    return modifier.semantics {
        // The semantics receiver is handed to u_2.I, and nothing else is set here.
        u_2.I(this)
    }
}
