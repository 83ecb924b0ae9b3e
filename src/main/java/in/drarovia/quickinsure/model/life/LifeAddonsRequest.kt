/*
 * Gson request body for life add-ons. vendorDetailId defaults to refId, so both keys carry the
 * same id unless it is given separately.
 */
package `in`.drarovia.quickinsure.model.life

import com.google.gson.annotations.SerializedName

data class LifeAddonsRequest(
    @SerializedName("vendor_ref_id") val vendorRefId: String?,
    @SerializedName("life_quotation_id") val quotationId: String?,
    @SerializedName("life_vendor_detail_id") val refId: String?,
    @SerializedName("product_id") val productId: String?,
    val addons: Map<String, String>?,
    @SerializedName("vendor_detail_id") val vendorDetailId: String? = refId
){
    /**
     * For example, LifeAddonsRequest("42") sets both id keys to "42" and leaves every other field
     * null.
     */
    constructor(refId: String) : this(null, null, refId, null, null, refId)
}
