/*
 * Plain holder of five nullable lead fields, with the ids kept as strings.
 */
package `in`.drarovia.quickinsure.model.referGame

data class GenerateLeadRequestBody (
    val name: String?,
    val mobile: String?,
    val business_type: String?,
    val city_id: String?,
    val state_id: String?,
)
