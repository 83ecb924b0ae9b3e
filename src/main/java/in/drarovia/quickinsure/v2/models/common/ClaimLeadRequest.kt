/*
 * Wraps one set of customer details in a single claim_lead property.
 */
package `in`.drarovia.quickinsure.v2.models.common

import `in`.drarovia.quickinsure.model.gomechanic.SubmitCustomerDetails

data class ClaimLeadRequest (
    var claim_lead : SubmitCustomerDetails
)
