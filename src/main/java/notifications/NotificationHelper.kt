package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Posts the app's notifications: createChannel makes sure the channel exists (Android 8 and
 * later need one), then show posts a notification under the given id.
 */
class NotificationHelper(context: Context) {

    private val manager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Creating a channel that exists already only updates its name and description.
     */
    fun createChannel(
        channelId: String,
        channelName: String,
        description: String?,
        importance: Int
    ): NotificationHelper {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = description
            manager.createNotificationChannel(channel)
        }
        return this
    }

    fun show(notification: Notification, id: Int) {
        manager.notify(id, notification)
    }
}
