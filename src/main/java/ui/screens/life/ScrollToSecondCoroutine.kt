/*
 * Suspends until the pager jumps, without animation, to its second page (index 1).
 */
package ui.screens.life

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToSecondCoroutine( state: PagerState) {
  state.scrollToPage(1)
}
