/*
 * Exposes a static composition local of Set<Any>? whose default, from EmptySetProvider, is null.
 */
package app.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val state: ProvidableCompositionLocal<Set<Any>?> = staticCompositionLocalOf(EmptySetProvider)

fun getState() = state
