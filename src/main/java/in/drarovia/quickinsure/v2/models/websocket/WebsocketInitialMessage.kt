/*
 * Pairs a command with an identifier string and makes toString return both as a JSON object built
 * by Gson.
 */
package `in`.drarovia.quickinsure.v2.models.websocket

import androidx.annotation.Keep

import com.google.gson.Gson

import java.io.Serializable

@Keep
data class WebsocketInitialMessage (
    var command: String,
    var identifier: String
) : Serializable {
    override fun toString(): String {
        return Gson().toJson(this).toString()
    }
}
