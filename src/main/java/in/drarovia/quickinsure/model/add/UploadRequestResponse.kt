/*
 * Response model whose nullable data holds two presigned URLs, one for posting and one for
 * fetching.
 */
package `in`.drarovia.quickinsure.model.add

import com.google.gson.annotations.SerializedName

data class UploadRequestResponse(
    val data: UploadRequestResponseData?
) {
    data class UploadRequestResponseData(
        @SerializedName("presigned_post_url")
        val postUrl: String?,
        @SerializedName("presigned_get_url")
        val getUrl: String?
    )
}
