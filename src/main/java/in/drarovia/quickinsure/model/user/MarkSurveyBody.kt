package `in`.drarovia.quickinsure.model.user

import fa.c_2

/**
 * is_completed defaults to true, so callers usually omit it.
 */
data class MarkSurveyBody(
    val user_id:String?,
    @c_2("survey_id")
    val id:String?,
    val is_completed:Boolean = true
)
