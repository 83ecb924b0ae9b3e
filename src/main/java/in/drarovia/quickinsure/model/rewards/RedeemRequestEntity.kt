/*
 * Holds one redeem request as a flat record in which every field, tat included, may be null.
 */
package `in`.drarovia.quickinsure.model.rewards

data class RedeemRequestEntity(
	val id: String?,
	val points: String?,
	val scheme: String?,
	val status: String?,
	val redeemedAt: String?,
	val createdAt: String?,
	val tat: Int?,
	val utrNumber: String?)
