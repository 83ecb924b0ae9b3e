/*
 * Lets a modifier carry a composable factory that runs later: composed appends a CallListHolders
 * element, and materializing folds over the chain, calling each factory with the current Composer
 * and splicing its output in place; materialize adds a replace group around the work,
 * materializeNoGroup does not.
 */
package app.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.composed(
    inspectorInfo: (InspectorInfo.() -> Unit) = NoInspectorInfo,
    factory: @Composable Modifier.() -> Modifier
): Modifier = this.then(CallListHolders(inspectorInfo, factory))

fun Composer.materializeNoGroup(modifier: Modifier): Modifier {
    return materializeImpl(modifier)
}

fun Composer.materialize(modifier: Modifier): Modifier {
    // A fixed key keeps this group matched to itself across recompositions.
    startReplaceGroup(439770924)
    val result = materializeImpl(modifier)
    endReplaceGroup()
    return result
}

// Replaces every composed element with the modifier built by its factory.
private fun Composer.materializeImpl(modifier: Modifier): Modifier {
    // Without composed elements the same modifier is returned and no group is started or ended.
    if (modifier.all { it !is CallListHolders }) {
        return modifier
    }
    startReplaceableGroup(1219399079)
    @Suppress("UNCHECKED_CAST")
    val result = modifier.foldIn<Modifier>(Modifier) { other, element ->
        other.then(
            when (element) {
                is CallListHolders -> {
                    // The factory is called as a plain function with the composer and a changed
                    // mask of 0, and its output is materialized again so composed elements it
                    // returns are expanded too.
                    val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                    materializeNoGroup(factory(Modifier, this@materializeImpl, 0))
                }
                else -> element
            }
        )
    }
    endReplaceableGroup()
    return result
}
