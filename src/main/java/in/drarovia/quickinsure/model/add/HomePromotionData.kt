/*
 * Holds a promotion's thumbnail, action URL and video URL, each possibly null.
 */
package `in`.drarovia.quickinsure.model.add

data class HomePromotionData(
    val promotion_thumbnail: String?,
    val promotion_action_url: String?,
    val promotion_video_url: String?,
)
