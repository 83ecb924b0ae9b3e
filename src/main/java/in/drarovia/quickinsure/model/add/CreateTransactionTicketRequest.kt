/*
 * Gson request body where transactionId is serialized as "transaction_id", alongside a nullable
 * asset list.
 */
package `in`.drarovia.quickinsure.model.add

import com.google.gson.annotations.SerializedName

data class CreateTransactionTicketRequest(
    @SerializedName("transaction_id")
    val transactionId: String?,
    val assets: List<AssetAttributes>?,
)
