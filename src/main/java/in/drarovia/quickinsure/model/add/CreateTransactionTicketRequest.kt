package `in`.drarovia.quickinsure.model.add

import fa.c_2

/**
 * Both fields are nullable, so a ticket may omit the transaction id or the assets.
 */
data class CreateTransactionTicketRequest(
    @c_2("transaction_id")
    val transactionId: String?,
    val assets: List<AssetAttributes>?,
)
