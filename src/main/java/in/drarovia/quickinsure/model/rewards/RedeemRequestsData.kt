/*
 * Wraps one page of redeem request DTOs together with the next page number, and converts that page
 * into entity records.
 */
package `in`.drarovia.quickinsure.model.rewards

data class RedeemRequestsData(
	val redeem_requests: ArrayList<RedeemRequestDTO>?,
	val next_page: Int?
) {
	fun getEntityList() : ArrayList<RedeemRequestEntity> {
		// A null DTO list gives an empty result instead of failing, and the DTO's f_ and utr_
		// fields map to the entity's camel-case fields.
		val list = (redeem_requests ?: arrayListOf()).map { redeemRequestDTO: RedeemRequestDTO ->
			RedeemRequestEntity(
				redeemRequestDTO.id,
				redeemRequestDTO.points,
				redeemRequestDTO.scheme,
				redeemRequestDTO.status,
				redeemRequestDTO.f_redeemed_at,
				redeemRequestDTO.f_created_at,
				redeemRequestDTO.tat,
				redeemRequestDTO.utr_number)
		}
		return arrayListOf<RedeemRequestEntity>().apply {
			addAll(list)
		}
	}

}
