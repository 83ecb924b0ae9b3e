/*
 * Wraps a scroll-delta function in a SlideClickListener and returns it as a StatusTextHelper. The
 * composable variant remembers one instance across recompositions.
 */
package scrolling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

fun createScrollableState(
    consumeScrollDelta: (Float) -> Float
): StatusTextHelper = SlideClickListener( onDelta = consumeScrollDelta)

@Composable
fun rememberScrollableState(
    consumeScrollDelta: (Float) -> Float
): StatusTextHelper {
    // Lets a new lambda take effect without rebuilding the remembered object.
    val currentConsumeDelta = rememberUpdatedState(consumeScrollDelta)
    return remember {
        createScrollableState {
            currentConsumeDelta.value.invoke(it)
        }
    }
}
