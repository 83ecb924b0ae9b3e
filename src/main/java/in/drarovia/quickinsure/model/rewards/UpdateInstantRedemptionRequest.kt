/*
 * Sends a payout status map, which Gson writes under the payout_status key.
 */
package `in`.drarovia.quickinsure.model.rewards

import com.google.gson.annotations.SerializedName

data class UpdateInstantRedemptionRequest(
	@SerializedName("payout_status") val payoutStatus: Map<String, String>)
