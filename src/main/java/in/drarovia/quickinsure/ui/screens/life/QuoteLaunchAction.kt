package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action that launches a coroutine in [scope] to move the pager [state].
 */
private class QuoteLaunchAction(
    private val scope: CoroutineScope,
    private val state: PagerState,
) : () -> Unit {
    override fun invoke() {
        // Scrolling animates, so it runs in a coroutine; page 1 is the benefit details page.
        scope.launch { state.animateScrollToPage(1) }
    }
}
