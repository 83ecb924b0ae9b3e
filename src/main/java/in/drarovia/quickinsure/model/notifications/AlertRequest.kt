/*
 * Builds the request body for a quotation alert. Both constructors are private, so instances come
 * only from the companion factory. The factory wraps the customer name in a nested
 * MessageVariables and fixes the alert type.
 */
package `in`.drarovia.quickinsure.model.notifications

class AlertRequest {
    val resource_id : String?
    val timestamp : String?
    val message_variables: MessageVariables?
    val customer_name: String?
    val alert_type: String
    val resource_type: String

    private constructor(
        resourceId : String? = null,
        timeStamp: String? = null,
        messageVariables: MessageVariables? = null,
        customerName : String? = null,
        alertType: String,
        resourceType: String
    ) {
        resource_id = resourceId
        timestamp = timeStamp
        message_variables = messageVariables
        customer_name = customerName
        alert_type = alertType
        resource_type = resourceType
    }

    private constructor() : this(null, null, null, null, "", "")

    companion object {
        const val SERVER_DATE_FORMAT = "dd/MM/yyyy HH:mm"
        // Stores the customer name twice, at top level and inside message_variables. It passes
        // timeStamp through unchanged rather than formatting it with SERVER_DATE_FORMAT.
        fun getQuotationAlertRequest(quotationId: String, timeStamp: String, customerName: String, resourceType: String): AlertRequest {
            val messageVariables = MessageVariables.getQuotationMessage(customerName)
            return AlertRequest(
                resourceId = quotationId,
                timeStamp = timeStamp,
                messageVariables = messageVariables,
                customerName = customerName,
                alertType = "quotation",
                resourceType = resourceType
            )
        }
    }

    /**
     * The constructor is private, so only getQuotationMessage in its companion creates instances.
     */
    class MessageVariables private constructor(val customer_name : String? = null) {
        companion object {
            fun getQuotationMessage(customerName: String): MessageVariables =
                MessageVariables(customerName)
        }
    }
}
