/*
 * Holds a list of transaction records read from JSON and turns each one into a
 * TransactionTicketEntity. SerializedName maps the snake_case JSON keys onto camelCase properties.
 */
package `in`.drarovia.quickinsure.model.add

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TransactionTicketListResponse(val data: ArrayList<TransactionListItemDTO>) {
    /**
     * Every field is nullable, so a missing JSON key leaves that field null instead of failing the
     * parse.
     */
    data class TransactionListItemDTO(
        @SerializedName("transaction_number")
        val transactionId: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("transaction_time")
        val transactionTime: String?,
        val status: String?,
        @SerializedName("resource_type")
        val resourceType: String?,
        @SerializedName("resource_id")
        val resourceId: String?,
        @SerializedName("customer_name")
        val customerName: String?,
        @SerializedName("customer_number")
        val customerNumber: String?,
        @SerializedName("registration_no")
        val registrationNo: String? = null,
        @SerializedName("product_type")
        val productType: String? = null,
        val remark: String?,
    ) {
        /**
         * Passes all eleven fields by position, so their order must match the
         * TransactionTicketEntity constructor exactly. Swapping two String arguments would still
         * compile and store the wrong values, and null fields are passed on unchanged.
         */
        fun toEntity(): TransactionTicketEntity {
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
