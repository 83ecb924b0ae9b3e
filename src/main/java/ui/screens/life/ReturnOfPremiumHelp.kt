/*
 * Callback that passes its held string state and "Return of Premium" to updateState.
 */
package ui.screens.life

import androidx.compose.runtime.MutableState

class ReturnOfPremiumHelp(
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        updateState(state, "Return of Premium")
    }
}
