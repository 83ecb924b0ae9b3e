/*
 * Holds a list of FeedbackResponse forms; the list itself may be null.
 */
package `in`.drarovia.quickinsure.model.user

import java.util.ArrayList

data class FeedbackFormListResponse(
    val data : ArrayList<FeedbackResponse>?
)
