/*
 * Holds the list of health quotation plans returned as one response.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.health

import `in`.drarovia.quickinsure.model.health.HealthQuotationPlanResponse

data class HealthQuotesResponse (val data: List<HealthQuotationPlanResponse>)
