/*
 * Function object with no arguments that always returns a null Void.
 */
package `in`.drarovia.quickinsure.v2.repositories

object NullVoidSupplierAlt : () -> Void? {
    override fun invoke(): Void? = null
}
