/*
 * Body marking a user's survey complete; id serializes as survey_id.
 */
package `in`.drarovia.quickinsure.model.user

import com.google.gson.annotations.SerializedName

data class MarkSurveyBody(
    val user_id:String?,
    @SerializedName("survey_id")
    val id:String?,
    val is_completed:Boolean = true
)
