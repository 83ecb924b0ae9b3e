package `in`.drarovia.quickinsure.model.add

import fa.c_2

import java.util.ArrayList

data class TransactionTicketListResponse(val data: ArrayList<TransactionListItemDTO>) {
    data class TransactionListItemDTO(
        @c_2("transaction_number")
        val transactionId: String?,
        @c_2("created_at")
        val createdAt: String?,
        @c_2("transaction_time")
        val transactionTime: String?,
        val status: String?,
        @c_2("resource_type")
        val resourceType: String?,
        @c_2("resource_id")
        val resourceId: String?,
        @c_2("customer_name")
        val customerName: String?,
        @c_2("customer_number")
        val customerNumber: String?,
        @c_2("registration_no")
        val registrationNo: String? = null,
        @c_2("product_type")
        val productType: String? = null,
        val remark: String?,
    ) {
        fun toEntity(): TransactionTicketEntity {
            // Arguments are passed by position and are all String?, so swapping two still
            // compiles. Their order must match the TransactionTicketEntity constructor.
            return TransactionTicketEntity(
                transactionId,
                createdAt,
                transactionTime,
                status,
                resourceType,
                resourceId,
                customerName,
                customerNumber,
                registrationNo,
                productType,
                remark
            )
        }
    }
}
