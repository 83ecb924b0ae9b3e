/*
 * Pairs an identifier string with an optional WebSocketMessageBody, parsed from JSON by fromJson
 * and written back to JSON by toString.
 */
package `in`.drarovia.quickinsure.v2.models.websocket

import androidx.annotation.Keep

import com.google.gson.Gson

import java.io.Serializable

@Keep
data class WebSocketMessage (
    var identifier: String?,
    var message: WebSocketMessageBody?,
): Serializable {
    companion object {
        fun fromJson(json: String): WebSocketMessage? {
            try {
                return Gson().fromJson(json, WebSocketMessage::class.java)
            } catch (e: Exception) { }
            return null
        }
    }

    override fun toString(): String {
        return Gson().toJson(this).toString()
    }

}
