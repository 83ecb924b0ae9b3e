/*
 * Holds a transaction's id, status and formatted creation time for display.
 */
package `in`.drarovia.quickinsure.model.add

data class TransactionEntity(
    val id:String?,
    val createdAt:String?,
    val status:String?
)
