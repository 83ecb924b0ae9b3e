/*
 * Gson-mapped response holding an optional list of uploaded assets, each with a key and a signed
 * URL read from signed_url.
 */
package `in`.drarovia.quickinsure.model.inspection

import com.google.gson.annotations.SerializedName

data class UploadedInspectionAssetsResponse(val data: UploadInspectionAssetsData?) {
    data class UploadInspectionAssetsData(val assets: List<UploadedInspectionAsset>?)
    data class UploadedInspectionAsset(val key: String?, @SerializedName("signed_url") val signedUrl: String?)
}
