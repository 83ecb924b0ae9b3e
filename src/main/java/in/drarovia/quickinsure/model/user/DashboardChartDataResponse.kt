/*
 * Parcelable group of chart figures for comprehensive, third-party and non-motor cover; every
 * field defaults, so no arguments are needed.
 */
package `in`.drarovia.quickinsure.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DashboardChartDataResponse(
    var comprehensive : Comprehensive = Comprehensive(),
    var third_party : ThirdParty = ThirdParty(),
    var non_motor : NonMotor = NonMotor()
) : Parcelable
