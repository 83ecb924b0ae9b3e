/*
 * Exposes a fixed set of allowed integer codes through a named companion object.
 */
package app.codes

abstract class AllowedCodes {
    companion object Defaults {
        val allowedCodes: Set<Int> =
            setOf(7, 20)

        private val schemaVersion = 1
    }
}
