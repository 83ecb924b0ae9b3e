package `in`.drarovia.quickinsure.model.inspection

import fa.c_2

/**
 * Every level is nullable, so data, assets and each field may be missing.
 */
data class UploadedInspectionAssetsResponse(val data: UploadInspectionAssetsData?) {
    data class UploadInspectionAssetsData(val assets: List<UploadedInspectionAsset>?)
    data class UploadedInspectionAsset(val key: String?, @c_2("signed_url") val signedUrl: String?)
}
