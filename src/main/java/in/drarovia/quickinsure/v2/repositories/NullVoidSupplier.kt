/*
 * Function object with no arguments that always returns a null Void.
 */
package `in`.drarovia.quickinsure.v2.repositories

object NullVoidSupplier : () -> Void? {
    override fun invoke(): Void? = null
}
