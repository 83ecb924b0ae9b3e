/*
 * Provides a static composition local for an optional SaveableStateRegistry that defaults to null.
 * It also offers a thin factory building a registry from restored values and a check of which
 * values can be saved.
 */
package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalSaveableRegistry: ProvidableCompositionLocal<SaveableStateRegistry?> = staticCompositionLocalOf { null }

fun createRegistry(map: Map<String, List<Any?>>?, valueProvider: (Any) -> Boolean): SaveableStateRegistry {
    return SaveableStateRegistry(map, valueProvider)
}

/**
 * Returns true for an empty sequence, since all holds over no characters.
 */
private fun CharSequence.isWhitespaceOnly(): Boolean {
    return all { it.isWhitespace() }
}

fun getLocalSaveableRegistry(): ProvidableCompositionLocal<SaveableStateRegistry?> {
    return LocalSaveableRegistry
}
