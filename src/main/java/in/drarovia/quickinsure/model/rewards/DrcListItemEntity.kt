/*
 * Immutable holder for one list item; every field is a nullable String except isBlocked, which is
 * a non-null Boolean.
 */
package `in`.drarovia.quickinsure.model.rewards

data class DrcListItemEntity(
    val refId: String?,
    val createdAt: String?,
    val maturity: String?,
    val initialValue: String?,
    val status: String?,
    val rewardOnMaturity: String?,
    val rewardNow: String?,
    val code : String?,
    val redeemedAt : String?,
    val rewardEarned : String?,
    val rewardExtra : String?,
    val isBlocked : Boolean
)
