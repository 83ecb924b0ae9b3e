package app.font

import android.graphics.Typeface
import androidx.compose.runtime.State

/**
 * An entry which retains a reference to a [Typeface] object and can determine stale Entries.
 */
internal class TypefaceEntry(
    private val source: State<Any>,
    private val parent: TypefaceEntry?
) {
    private val value = source.value

    val typeface: Typeface
        get() = value as Typeface

    /**
     * Stale when the source now holds a different object than at construction, or when any
     * ancestor entry is stale.
     */
    fun isStale(): Boolean {
        return source.value !== value || parent?.isStale() == true
    }
}
