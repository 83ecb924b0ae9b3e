/*
 * Shows the compare control only when showCompare is set, sliding it up from below once the view
 * model holds more than one quote and back down when one or none remain.
 */
package ui.screens.life

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel

class CompareButtonContent(
    private val showCompare: Boolean,
    private val viewModel: PeldeVikViewModel,
) {
    @Composable
    operator fun invoke() {
        if (showCompare) {
            AnimatedVisibility(
                visible = viewModel.quotes.size > 1,
                enter = slideInVertically(initialOffsetY = IntKeyMapping),
                exit = slideOutVertically(targetOffsetY = IntKeyMappingSecond),
                content = ZensaZoComposables.getAnimatedBadgeContent()
            )
        }
    }
}
