/*
 * Holds a nullable numeric code and a nullable text message, used as the message field of
 * WebSocketMessage.
 */
package `in`.drarovia.quickinsure.v2.models.websocket

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class WebSocketMessageBody (
    var code: Int?,
    var message: String?
): Serializable {

}
