/*
 * Carries one non-null referenceId that identifies a lead for a details request.
 */
package `in`.drarovia.quickinsure.model.selsavio

data class AMLeadDetailsRequest(
    val referenceId: String
)
