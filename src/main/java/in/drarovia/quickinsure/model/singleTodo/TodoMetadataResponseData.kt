/*
 * Holds nullable summary figures: a float book value and conversion rate, plus six integer fields.
 */
package `in`.drarovia.quickinsure.model.singleTodo

data class TodoMetadataResponseData(
    val total_book_value: Float?,
    val current_conversion_rate: Float?,
    val quotation: Int?,
    val proposal: Int?,
    val inspection: Int?,
    val renewal: Int?,
    val payment: Int?,
    val kyc: Int?
)
