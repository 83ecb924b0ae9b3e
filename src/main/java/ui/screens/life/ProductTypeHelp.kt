/*
 * Callback that passes its held string state and the label "Product Type" to updateState.
 */
package ui.screens.life

import androidx.compose.runtime.MutableState

class ProductTypeHelp(
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        updateState(state, "Product Type")
    }
}
