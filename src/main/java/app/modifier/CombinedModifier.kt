/*
 * Joins two modifiers into one whose elements are the outer elements followed by the inner ones;
 * equality, hashing and text all follow both halves.
 */
package app.modifier

import androidx.compose.ui.Modifier

class CombinedModifier(
    val outer: Modifier,
    val inner: Modifier,
) : Modifier {
    /**
     * The outer fold's result becomes the starting value for the inner fold, so every outer
     * element is visited first.
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
        outer.all(predicate) && inner.all(predicate)

    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun toString() =
        "[" + foldIn("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()
}
