/*
 * Groups three lists of BarChartData, which Gson reads from the JSON keys comprehensive, non_motor
 * and third_party.
 */
package `in`.drarovia.quickinsure.model

import com.google.gson.annotations.SerializedName

data class BarChartResponse(
    @field:SerializedName("comprehensive")
    val comprehensiveList: List<BarChartData>,
    @field:SerializedName("non_motor")
    val nonMotorList: List<BarChartData>,
    @field:SerializedName("third_party")
    val thirdPartyList: List<BarChartData>
)
