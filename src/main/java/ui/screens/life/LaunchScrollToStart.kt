/*
 * Returns a callback that, each time it is invoked, launches a coroutine jumping the pager to page
 * 0.
 */
package ui.screens.life

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LaunchScrollToStart(scope: CoroutineScope, state: PagerState): () -> Unit = {
  scope.launch {
    state.scrollToPage(0)
  }
}
