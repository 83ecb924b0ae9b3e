/*
 * Holds a single non-null message string returned as a report response.
 */
package `in`.drarovia.quickinsure.model

data class ReportResponse(var message: String )
