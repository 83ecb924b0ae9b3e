/*
 * Carries the text body of a ticket request in one nullable field.
 */
package `in`.drarovia.quickinsure.model.error

data class QticketRequest (
        val qticket_body : String?
)
