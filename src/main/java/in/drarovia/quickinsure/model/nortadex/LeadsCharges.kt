/*
 * Says whether the next request will be charged and its cost; either may be null.
 */
package `in`.drarovia.quickinsure.model.nortadex

import com.google.gson.annotations.SerializedName

data class LeadsCharges(
    @SerializedName("is_next_request_chargeable") val isNextRequestChargeable: Boolean?,
    val cost: Double?
)
