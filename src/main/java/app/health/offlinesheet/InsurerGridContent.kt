/*
 * Fills a lazy staggered grid with insurer cards, with the current selection pinned on top, and
 * handles taps on the other cards. A tap writes the insurer's name into the shared search text and
 * passes the insurer to the caller's callback. It then launches a delayed scroll on the given
 * coroutine scope, which is why the scope and grid state are held here.
 */
package app.health.offlinesheet

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import `in`.drarovia.quickinsure.model.health.HealthInsurerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class InsurerGridContent(
    private val selectedInsurer: HealthInsurerEntity?,
    private val insurers: List<HealthInsurerEntity>,
    private val onInsurerClick: (HealthInsurerEntity) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val searchText: MutableState<String>,
    private val listState: LazyStaggeredGridState
) : Function1<LazyStaggeredGridScope, Unit> {
    override fun invoke(p1: LazyStaggeredGridScope) {
        // The selected insurer is shown first, without a click action
        selectedInsurer?.let { insurer ->
            p1.item(key = insurer) {
                InsurerListItem(onClick = {}, insurer = insurer, isSelected = true)
            }
        }
        p1.items(
            count = insurers.size,
            key = { index -> insurers[index].name ?: index },
            itemContent = { index ->
                val insurer = insurers[index]
                InsurerListItem(
                    onClick = {
                        searchText.value = insurer.name ?: ""
                        onInsurerClick(insurer)
                        // Wait briefly, then scroll the grid back to the first item
                        coroutineScope.launch {
                            delay(300)
                            // scrollToItem suspends and jumps to the first item without animation,
                            // so it has to run inside the launched coroutine.
                            listState.scrollToItem(0)
                        }
                    },
                    insurer = insurer,
                    isSelected = selectedInsurer == insurer
                )
            }
        )
    }
}
