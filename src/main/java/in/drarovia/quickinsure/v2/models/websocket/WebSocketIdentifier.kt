/*
 * Pairs a channel with a device_id and makes toString return both as a JSON object built by Gson,
 * keyed by the property names.
 */
package `in`.drarovia.quickinsure.v2.models.websocket

import androidx.annotation.Keep

import com.google.gson.Gson

import java.io.Serializable

@Keep
data class WebSocketIdentifier (
    var channel: String,
    var device_id: String,
): Serializable {
    override fun toString(): String {
        return Gson().toJson(this).toString()
    }

}
