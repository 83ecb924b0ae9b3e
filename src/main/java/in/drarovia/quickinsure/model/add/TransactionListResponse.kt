/*
 * Wraps a non-null data list of TransactionDTO records as one response.
 */
package `in`.drarovia.quickinsure.model.add

data class TransactionListResponse(
    val data: ArrayList<TransactionDTO>
)
