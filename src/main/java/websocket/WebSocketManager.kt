/*
 * Opens an OkHttp WebSocket to a cable endpoint built from the stored local IP or a default base
 * URL. Open, message, close and failure events are forwarded to a WebSocketHandler. Once
 * setFallbackHandler has supplied a non-null handler, events go to that handler instead of the one
 * passed to connect. The last socket seen is kept in activeSocket and the newest client in
 * webSocketClient, while the open flag lives on the handler. connectWithData must run before
 * sendMessage, because webSocketClient is lateinit and is assigned only there.
 */
package websocket

import android.content.Context
import app.events.PushMessageHandler
import app.util.Logger
import app.util.RemoteConfig
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.models.websocket.WebSocketIdentifier
import `in`.drarovia.quickinsure.v2.models.websocket.WebSocketMessage
import `in`.drarovia.quickinsure.v2.models.websocket.WebsocketInitialMessage
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class WebSocketManager {

    protected var activeSocket: WebSocket? = null
    private var useFallbackHandler: Boolean = false
    protected lateinit var okHttpClient: OkHttpClient
    protected lateinit var webSocketClient: WebSocket

    private var fallbackHandler: WebSocketHandler? = null
    var timeoutJob: Job? = null
        private set

    private fun buildSocketUrl(): String {
        val baseUrl = GlobalData.getInstance().localIp?.nullIfBlank() ?: "https://api.service.example"
        val urlParts = baseUrl.split(":")
        val scheme = urlParts[1]

        return when (urlParts[0]) {
            "http" -> {
                val ip = "ws"
                val port = "8080"
                "$ip:$scheme:$port/cable"
            }
            "https" -> "wss:$scheme/cable"
            else -> ":$scheme:/cable"
        }
    }

    /**
     * Falls back to the given handler when no fallback is set or it was set to null.
     */
    fun resolveHandler(handler: WebSocketHandler): WebSocketHandler {
        return if (useFallbackHandler) {
            fallbackHandler ?: handler
        } else {
            handler
        }
    }

    /**
     * Builds a subscribe command whose identifier is the string form of a QuotationChannel
     * identifier for this device.
     */
    fun getSubscribeQuotationMessage(): String {
        val deviceId = GlobalData.getInstance().deviceId
        val quotationChannel = WebSocketIdentifier("QuotationChannel", deviceId)
        val identifierString = quotationChannel.toString()
        return WebsocketInitialMessage("subscribe", identifierString).toString()
    }

    fun getSubscribePaymentMessage(): String {
        val deviceId = GlobalData.getInstance().deviceId
        val paymentChannel = WebSocketIdentifier("PaymentChannel", deviceId)
        val identifierString = paymentChannel.toString()
        return WebsocketInitialMessage("subscribe", identifierString).toString()
    }

    /**
     * The same values as the getters, for the callers that read them as properties.
     */
    val subscribeQuotationMessage: String
        @JvmName("subscribeQuotationMessage") get() = getSubscribeQuotationMessage()

    val subscribePaymentMessage: String
        @JvmName("subscribePaymentMessage") get() = getSubscribePaymentMessage()

    val timeoutMillis: Long
        @JvmName("timeoutMillis") get() = getTimeoutMillis()

    fun reconnectIfClosed() {
        // Reconnects only through the fallback handler, and only when it reports closed. With no
        // fallback the comparison with false fails and nothing happens.
        if (useFallbackHandler && fallbackHandler?.isSocketOpen() == false) {
            connect(fallbackHandler!!)
        }
    }

    fun connect(handler: WebSocketHandler) {
        connectWithData(handler, null)
    }

    fun notifyReady(handler: WebSocketHandler, vararg data: Any?) {
    }

    /**
     * The remote value is multiplied by 1000, so 30 becomes 30000 milliseconds.
     */
    fun getTimeoutMillis(): Long {
        RemoteConfig.loadDefaults()
        return RemoteConfig.getWebsocketTimeout().toLong() * 1000

    }

    fun reconnect(handler: WebSocketHandler) {
        reconnectWithData(handler, null)
    }

    /**
     * The socket is closed first only when the handler reports it open, then a new client is
     * built. The spread passes the varargs on unchanged.
     */
    fun reconnectWithData(handler: WebSocketHandler, vararg data: Any?) {
        if (handler.isSocketOpen()) {
            closeSocket(handler)
        }
        connectWithData(handler, *data)
    }

    fun connectWithData(currentHandler: WebSocketHandler, vararg data: Any?) {
        RemoteConfig.loadDefaults()
        // When the remote flag is off, no socket is created and the handler gets an error instead.
        val isSocketEnabled = RemoteConfig.getWebsocketEnabled()

        if (isSocketEnabled) {
            val socketUrl = buildSocketUrl()
            Logger.debug("WEB-SOCKET URL --------------> $socketUrl")

            val request = Request.Builder().url(socketUrl).build()
            // A new OkHttpClient and socket are built on every call, and webSocketClient then
            // points at the newest one.
            okHttpClient = OkHttpClient.Builder().build()
            webSocketClient = okHttpClient.newWebSocket(request, object : WebSocketListener() {

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    // Each callback resolves the handler again, so a fallback set after connecting
                    // still receives later events.
                    resolveHandler(currentHandler).onOpen(*data)
                    activeSocket = webSocket
                    resolveHandler(currentHandler).setSocketOpen(true)
                    notifyReady(resolveHandler(currentHandler), *data)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    activeSocket = webSocket

                    resolveHandler(currentHandler).onMessage(text)
                    resolveHandler(currentHandler).setSocketOpen(true)
                    notifyReady(resolveHandler(currentHandler), *data)
                }

                // Binary frames are not forwarded; they only mark the handler open.
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    super.onMessage(webSocket, bytes)
                    resolveHandler(currentHandler).setSocketOpen(true)
                    notifyReady(resolveHandler(currentHandler), *data)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    resolveHandler(currentHandler).onClose(code, reason, true)
                    activeSocket = webSocket
                    resolveHandler(currentHandler).setSocketOpen(false)
                    // The cancel call is wrapped so that an exception from it cannot escape the
                    // OkHttp callback.
                    kotlin.runCatching {
                        timeoutJob?.cancel()
                    }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    super.onFailure(webSocket, t, response)
                    activeSocket = webSocket
                    resolveHandler(currentHandler).onError(t, *data)
                    resolveHandler(currentHandler).setSocketOpen(false)
                    kotlin.runCatching {
                        timeoutJob?.cancel()
                    }
                }
            })

        } else {
            resolveHandler(currentHandler).onError(Throwable("Web Socket is Closed by remote config"), *data)
        }
    }

    fun closeSocket(currentHandlerSocket: WebSocketHandler?) {
        try {
            if (currentHandlerSocket?.isSocketOpen() == true) {
                Logger.error("Web-socket closed")
            }

            // The isInitialized check lets closeSocket run before any connect. Both the client and
            // the last active socket get normal closure code 1000, and any exception is printed
            // rather than thrown.
            if (::webSocketClient.isInitialized) {
                webSocketClient.close(1000, "Timeout reached")
            }
            activeSocket?.close(1000, "Timeout reached")
            currentHandlerSocket?.setSocketOpen(false)
            timeoutJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleWebSocketLog(webSocketLog:String?, applicationContext:Context) {
        Logger.debug("WEBSOCKET LOG ------------>$webSocketLog")
        // A null log is parsed as an empty JSON object, and a missing code is passed on as an
        // empty string.
        val webSocketLogModel = WebSocketMessage.fromJson(webSocketLog?: "{}")
        val message = webSocketLogModel?.message?.message
        val code = webSocketLogModel?.message?.code?.toString() ?: ""
        PushMessageHandler.handlePushMessage(applicationContext, code, message)
    }

    fun sendMessage(message: String) {
        Logger.debug("websocket message sent --------->$message")
        webSocketClient.send(message)
    }

    fun setFallbackHandler(customfallbackHandler: WebSocketHandler?) {
        fallbackHandler = customfallbackHandler
        // Setting the fallback, even to null, turns useFallbackHandler on; no call here turns it
        // off again.
        useFallbackHandler = true
    }
}
