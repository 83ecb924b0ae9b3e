/*
 * Wraps a ReportResponse payload inside a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

import `in`.drarovia.quickinsure.model.ReportResponse

data class FetchReportResponse(
        var data: ReportResponse
)
