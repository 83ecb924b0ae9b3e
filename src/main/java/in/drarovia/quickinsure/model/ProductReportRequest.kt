/*
 * Carries product, report type and a nullable date range describing a requested report.
 */
package `in`.drarovia.quickinsure.model

data class ProductReportRequest(var product:String = "",
                                var from_date: String? = "",
                                var to_date: String? = "",
                                var report_type:String = "")
