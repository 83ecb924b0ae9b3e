/*
 * Wraps the list of quotation plans; data defaults to null when absent.
 */
package `in`.drarovia.quickinsure.model.life

import java.util.ArrayList

data class LifeGetQuotesResponse(
    val data : ArrayList<LifeQuotationPlanResponse>? = null
)
