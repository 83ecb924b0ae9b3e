/*
 * Stores two strings so the repository call can later be run with only a Continuation supplied.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import kotlin.coroutines.Continuation

// Bound reference to the apiCall used by updateNotificationStatus.
internal class UpdateNotificationStatusCall(
    private val id: String,
    private val notificationId: String
) : (Continuation<Response<CommonResponseV2>>) -> Any? {
    /**
     * Passes both stored values, then p1, and returns the callee's result unchanged.
     */
    override fun invoke(p1: Continuation<Response<CommonResponseV2>>): Any? =
        UtilsRepository.updateNotificationStatusApiCall(id, notificationId, p1)
}
