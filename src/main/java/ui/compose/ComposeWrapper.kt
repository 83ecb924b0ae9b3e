package ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics

fun wrapWithSemantics(modifier: Modifier): Modifier {
    // Wrap with semantics for accessibility
    return modifier.semantics {
        // The semantics receiver is marked as a selectable group, and nothing else is set here.
        selectableGroup()
    }
}
