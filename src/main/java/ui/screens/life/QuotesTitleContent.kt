/*
 * Hosts snackbars for the given state, so messages shown through that state appear here, drawn
 * with ZensaZoComposables card content.
 */
package ui.screens.life

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class QuotesTitleContent(
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = ZensaZoComposables.getCardContent()
        )
    }
}
