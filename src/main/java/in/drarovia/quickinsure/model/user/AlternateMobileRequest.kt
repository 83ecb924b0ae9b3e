/*
 * Wraps an AlternateMobile under user; the secondary constructor builds it from a bare number.
 */
package `in`.drarovia.quickinsure.model.user

data class AlternateMobileRequest(
    val user : AlternateMobile
){
    constructor(alternate_mobile : String?):
            this(AlternateMobile(alternate_mobile))
}
