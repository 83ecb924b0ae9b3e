/*
 * Groups a transaction's identifiers, times and status with its customer, resource and product
 * details, every field nullable.
 */
package `in`.drarovia.quickinsure.model.add

data class TransactionTicketEntity(
    val transactionId: String?,
    val createdAt: String?,
    val transactionTime: String?,
    val status: String?,
    val resourceType: String?,
    val resourceId: String?,
    val customerName: String?,
    val customerNumber: String?,
    val registrationNo: String?,
    val productType: String?,
    val remark: String?
)
