/*
 * Wraps a NotificationListResponse payload inside a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

import `in`.drarovia.quickinsure.model.notifications.NotificationListResponse

data class NotificationListResponseV2(
        var data: NotificationListResponse
)
