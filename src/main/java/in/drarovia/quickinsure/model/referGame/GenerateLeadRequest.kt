/*
 * Nests one GenerateLeadRequestBody under a referral_lead property.
 */
package `in`.drarovia.quickinsure.model.referGame

data class GenerateLeadRequest (
    val referral_lead: GenerateLeadRequestBody
)
