/*
 * Keyboard action for the insurer search field that drops focus, forcing it even when the focused
 * element has captured focus.
 */
package app.health.offlinesheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class InsurerKeyboardFocusAction(private val focusManager: FocusManager) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.clearFocus(force = true)
    }
}
