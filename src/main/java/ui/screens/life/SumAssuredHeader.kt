/*
 * Draws an icon button whose click sends the held state and "Sum Assured" to updateState.
 */
package ui.screens.life

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.RowScope

class SumAssuredHeader(
    private val state: MutableState<String>
) {
    @Composable
    fun composeHeader(scope: RowScope) {
        IconButton(
            onClick = remember { { updateState(state, "Sum Assured") } },
            content = LifeQuotationSingletons.sumAssuredHelp
        )
    }
}
