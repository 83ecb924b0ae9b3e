/*
 * Parcelable wrapper for dashboard chart data; the default gives an empty
 * DashboardChartDataResponse.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChartResponse(
    var data : DashboardChartDataResponse = DashboardChartDataResponse()
) : Parcelable
