package ui.compose

import C1.u_2
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.x0_2
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics

/**
 * Clickable is applied first, and the selected flag goes to u_2.W in its semantics. Together they
 * form the third argument of x0_2.b.
 */
fun Modifier.buildModifier(
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // Add semantics for accessibility
    return x0_2.b(this, if (x0_2.c()) ({
        // This lambda is only passed here, not run, and it is chosen when x0_2.c() is true.
        throw NullPointerException()
    }) else x0_2.a(),
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            role = role,
            onClick = onClick
        ).semantics {
            u_2.W(this, selected)
        })
}
