package `in`.drarovia.quickinsure.model

import fa.c_2

/**
 * Three separate lists of BarChartData. None has a default, so all are required.
 */
data class BarChartResponse(
    @field:c_2("comprehensive")
    val comprehensiveList: List<BarChartData>,
    @field:c_2("non_motor")
    val nonMotorList: List<BarChartData>,
    @field:c_2("third_party")
    val thirdPartyList: List<BarChartData>
)
