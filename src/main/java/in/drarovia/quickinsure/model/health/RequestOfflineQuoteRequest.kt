/*
 * Carries the vendor, product and add-on values for an offline quote request. Gson writes the ids
 * and the name under snake-case keys.
 */
package `in`.drarovia.quickinsure.model.health

import com.google.gson.annotations.SerializedName

data class RequestOfflineQuoteRequest(
    @SerializedName("vendor_id")
    val vendorId: String?,
    @SerializedName("product_name")
    val productName: String?,
    val addons: HashMap<String, String>?,
    @SerializedName("product_id")
    val productId: String?)
