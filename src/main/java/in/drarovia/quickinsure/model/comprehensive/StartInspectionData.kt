/*
 * Holds a message, start and end time strings and a status, all nullable.
 */
package `in`.drarovia.quickinsure.model.comprehensive

data class StartInspectionData(
    val msg: String?,
    val start_time: String?,
    val end_time: String?,
    val status: String?
)
