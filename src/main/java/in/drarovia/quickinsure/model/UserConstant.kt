package `in`.drarovia.quickinsure.model

import `in`.drarovia.quickinsure.global.GlobalData

/**
 * Each instance reads device_id from GlobalData when it is constructed, not when it is sent.
 */
data class UserConstant(

    var id: String = "",
    var device_id: String = GlobalData.getInstance().device_id,
    var device_type: String = "mobile"


)
