/*
 * Supplies null as the default value for the set composition local.
 */
package app.state

internal object EmptySetProvider : () -> Set<Any>? {
    override fun invoke(): Set<Any>? {
        return null
    }
}
