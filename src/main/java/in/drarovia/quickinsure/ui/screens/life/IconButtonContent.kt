/*
 * Shows an IconButton whose content is ZensaZoComposables.editBenefitsButtonContent and which
 * calls the given onClick when tapped.
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.screens.life.ZensaZoComposables

private class IconButtonContent(
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The wrapper lambda is keyed on onClick, so it is rebuilt only when a different callback
        // arrives.
        val onClickAction = remember(onClick) { { onClick() } }
        IconButton(onClick = onClickAction, content = ZensaZoComposables.editBenefitsButtonContent)
    }
}
