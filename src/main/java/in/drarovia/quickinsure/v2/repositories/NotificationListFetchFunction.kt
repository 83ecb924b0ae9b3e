/*
 * Wraps UtilsRepository.getNotificationListApiCall as a suspend function object bound to the id
 * passed at construction.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.v2.models.drawer.NotificationListResponseV2

class NotificationListFetchFunction(private val id: String) {
    suspend operator fun invoke(): Response<NotificationListResponseV2> =
        UtilsRepository.getNotificationListApiCall(id)
}
