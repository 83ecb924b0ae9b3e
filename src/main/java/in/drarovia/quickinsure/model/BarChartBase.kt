/*
 * Wraps a single BarChartResponse under the data property.
 */
package `in`.drarovia.quickinsure.model

data class BarChartBase(
    var data: BarChartResponse
)
