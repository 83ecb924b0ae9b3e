package `in`.drarovia.quickinsure.model.add

import fa.c_2

/**
 * The data and both URLs are nullable, so callers must check each before use.
 */
data class UploadRequestResponse(
    val data: UploadRequestResponseData?
) {
    data class UploadRequestResponseData(
        @c_2("presigned_post_url")
        val postUrl: String?,
        @c_2("presigned_get_url")
        val getUrl: String?
    )
}
