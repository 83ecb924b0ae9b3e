/*
 * Holds a raw transaction record and converts it into the display-ready TransactionEntity.
 */
package `in`.drarovia.quickinsure.model.add

import app.util3.convertDateFormat

data class TransactionDTO(
    val transaction_number:String?,
    val status:String?,
    val received_at:String?,
    val created_at:String?
) {
    fun toEntity(): TransactionEntity {
        // Prefers received_at and falls back to created_at, so createdAt is null only when both
        // are null.
        val time = received_at ?: created_at
        return TransactionEntity(
            id = transaction_number,
            status = status,
            createdAt = time?.convertDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "dd-MMM-yyyy hh:mm a"
            )
        )
    }
}
