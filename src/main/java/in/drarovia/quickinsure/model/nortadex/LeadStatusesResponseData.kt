/*
 * Carries lead statuses as string-keyed lists plus lost remarks, mapped by Gson; both default to
 * null.
 */
package `in`.drarovia.quickinsure.model.nortadex

import com.google.gson.annotations.SerializedName

data class LeadStatusesResponseData(
    val statuses: HashMap<String, List<String>>? = null,
    @SerializedName("lost_remarks") val lostRemarks: ArrayList<String>? = null,
)
