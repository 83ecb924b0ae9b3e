/*
 * Pairs a points amount with a transaction type, and gives constants for the credit and debit
 * types.
 */
package `in`.drarovia.quickinsure.model.rewards

data class TrpTransactionRequest(val reward_points: Int, val transaction_type: String?) {
	companion object {
		const val TRP_TRANSACTION_CREDIT = "credit"
		const val TRP_TRANSACTION_DEBIT = "debit"
	}
}
