package util.map

/**
 * Entry set whose membership checks and removals are delegated to [e] and [m].
 */
internal abstract class a_2 : AbstractMutableSet<Any?>() {
    fun c(element: Map.Entry<*, *>): Boolean = e(element)

    abstract fun e(element: Map.Entry<*, *>): Boolean
    abstract fun m(element: Map.Entry<*, *>): Boolean

    /**
     * Non-entries are never members, so only Map.Entry values reach the delegates.
     */
    final override fun contains(element: Any?): Boolean =
        if (element !is Map.Entry<*, *>) false
        else c(element)

    final override fun remove(element: Any?): Boolean =
        if (element !is Map.Entry<*, *>) false
        else m(element)
}
