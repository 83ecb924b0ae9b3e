/*
 * Outer wrapper whose data may be null, holding one page of redeem requests.
 */
package `in`.drarovia.quickinsure.model.rewards

data class RedeemRequestsResponse(
	val data: RedeemRequestsData?
)
