/*
 * Holds a bank branch lookup result read by Gson, where each upper-case JSON key maps to one
 * property through SerializedName, and every property is nullable so a missing key leaves null.
 */
package `in`.drarovia.quickinsure.model.add

import com.google.gson.annotations.SerializedName

/**
 * The UPI, RTGS, NEFT and IMPS values are Booleans while SWIFT is a String, so the JSON must carry
 * matching value types for Gson to parse it.
 */
data class RazorpayBankDetailsResponse(
    @SerializedName("MICR")
    val micrNo: String?,
    @SerializedName("BRANCH")
    val branch: String?,
    @SerializedName("ADDRESS")
    val address: String?,
    @SerializedName("STATE")
    val state: String?,
    @SerializedName("CONTACT")
    val contact: String?,
    @SerializedName("UPI")
    val upi: Boolean?,
    @SerializedName("RTGS")
    val rtgs: Boolean?,
    @SerializedName("CITY")
    val city: String?,
    @SerializedName("CENTRE")
    val centre: String?,
    @SerializedName("DISTRICT")
    val district: String?,
    @SerializedName("NEFT")
    val neft: Boolean?,
    @SerializedName("IMPS")
    val imps: Boolean?,
    @SerializedName("SWIFT")
    val swift: String?,
    @SerializedName("ISO3166")
    val iso3166: String?,
    @SerializedName("BANK")
    val bank: String?,
    @SerializedName("BANKCODE")
    val bankCode: String?,
    @SerializedName("IFSC")
    val ifsc: String?
)
