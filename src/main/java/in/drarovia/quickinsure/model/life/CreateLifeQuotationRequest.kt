/*
 * Wraps an optional quotation and an optional insurance record for Gson, each under its snake_case
 * key.
 */
package `in`.drarovia.quickinsure.model.life

import com.google.gson.annotations.SerializedName

data class CreateLifeQuotationRequest(
    @SerializedName("life_quotation") val lifeQuotation: LifeQuotation? = null,
    @SerializedName("life_insurance") val lifeInsurance: LifeInsurance? = null
)
