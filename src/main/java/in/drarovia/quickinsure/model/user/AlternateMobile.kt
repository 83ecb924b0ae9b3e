/*
 * Holds a single alternate mobile number, which may be null.
 */
package `in`.drarovia.quickinsure.model.user

data class AlternateMobile (
    val alternate_mobile : String?
        )
