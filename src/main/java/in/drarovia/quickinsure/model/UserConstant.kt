/*
 * Carries a user id plus a device id read from GlobalData each time one is constructed.
 */
package `in`.drarovia.quickinsure.model

import `in`.drarovia.quickinsure.global.GlobalData

data class UserConstant(

    var id: String = "",
    var device_id: String = GlobalData.getInstance().deviceId,
    var device_type: String = "mobile"


)
