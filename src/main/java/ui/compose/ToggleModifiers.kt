/*
 * Builds clickable modifiers that report a toggle state to accessibility semantics.
 * buildToggleModifier turns a Boolean into a ToggleableState and hands it to
 * buildSemanticsModifier, together with a click handler that reports the negated value.
 * buildSemanticsModifier then adds click handling and sets toggleableState. Each function wraps
 * its result in inspectable and gives it a name only when debug inspector info is enabled.
 */
package ui.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

fun buildToggleModifier(
    modifier: Modifier,
    value: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication,
    enabled: Boolean,
    role: Role?,
    onValueChange: (Boolean) -> Unit
): Modifier {
    // The inner modifier starts from a bare Modifier so the caller's modifier is applied once, as
    // the receiver of inspectable.
    return modifier.inspectable(
        if (isDebugInspectorInfoEnabled) ({
            // The inspector shows the name toggleable here, even though the work is delegated to
            // the triStateToggleable builder.
            name = "toggleable"
        }) else NoInspectorInfo) {
        // For example, value true becomes state On, and a click calls onValueChange(false). The
        // caller must pass the new value back in, because no state is kept here.
        buildSemanticsModifier(
            Modifier,
            ToggleableState(value),
            interactionSource,
            indication,
            enabled,
            role
        ) { onValueChange(!value) }}
}

fun buildSemanticsModifier(
    modifier: Modifier,
    state: ToggleableState,
    interactionSource: MutableInteractionSource,
    indication: Indication,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
): Modifier {
    return modifier.inspectable(
        if (isDebugInspectorInfoEnabled) ({
            name = "triStateToggleable"
        }) else NoInspectorInfo) {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            role = role,
            onClick = onClick
        ).semantics { toggleableState = state }}
}
