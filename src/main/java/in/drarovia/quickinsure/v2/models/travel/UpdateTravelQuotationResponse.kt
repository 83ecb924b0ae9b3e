/*
 * Serializable wrapper holding one TravelEditQuotation under data for a quotation update.
 */
package `in`.drarovia.quickinsure.v2.models.travel

import `in`.drarovia.quickinsure.model.travel.TravelEditQuotation
import java.io.Serializable

data class UpdateTravelQuotationResponse(var data: TravelEditQuotation) : Serializable
