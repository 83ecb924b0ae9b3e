/*
 * Response wrapper whose data field is nullable and needs a null check.
 */
package `in`.drarovia.quickinsure.model.rewards

data class DrcListResponse(
    val data : DrcListResponseData?
)
