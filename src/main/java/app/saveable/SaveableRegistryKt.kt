package app.saveable

import V0.g_2
import V0.h_2
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local recomposes the whole subtree when its value changes; without a provider above, it
 * reads null.
 */
private val LocalSaveableRegistry: ProvidableCompositionLocal<g_2?> = staticCompositionLocalOf { null }

fun createRegistry(map: Map<String, List<Any?>>?, valueProvider: (Any?) -> Any?): g_2 {
    return h_2(map, valueProvider)
}

private fun CharSequence.isWhitespaceOnly(): Boolean {
    return all { it.isWhitespace() }
}

fun getLocalSaveableRegistry(): ProvidableCompositionLocal<g_2?> {
    return LocalSaveableRegistry
}
