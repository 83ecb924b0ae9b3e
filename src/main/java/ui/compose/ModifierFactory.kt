package ui.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/**
 * Clickable is applied first, and the selected flag goes to its semantics. Together they form the
 * modifier that inspectable wraps.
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
    return inspectable(if (isDebugInspectorInfoEnabled) ({
        // This lambda is only passed here, not run, and it is chosen when debug inspector info is
        // enabled.
        name = "buildModifier"
        properties["selected"] = selected
        properties["interactionSource"] = interactionSource
        properties["indication"] = indication
        properties["enabled"] = enabled
        properties["role"] = role
        properties["onClick"] = onClick
    }) else NoInspectorInfo) {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            role = role,
            onClick = onClick
        ).semantics {
            this.selected = selected
        }}
}
