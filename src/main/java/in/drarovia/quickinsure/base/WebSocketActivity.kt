/*
 * Ties an activity's submit flow to a WebSocket: connectToWebSocket shows the spinner and
 * connects, then onOpen sends the subscribe message, tells the subclass to use RECEIVE_SOCKET and
 * starts a timeout timer. The result arrives as a local broadcast named submitResponse. Each way
 * the wait can end (that broadcast, a socket close, or the timer running out) closes the socket
 * and dismisses the spinner, while a socket error tells the subclass to switch to RECEIVE_FCM. The
 * receiver is registered in onStart and removed in onDestroy, and each activity instance owns its
 * own socket manager and timer.
 */
package `in`.drarovia.quickinsure.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import support.FormOptions
import websocket.WebSocketHandler
import websocket.WebSocketManager

abstract class WebSocketActivity : BaseActivity(), WebSocketHandler {

    private var checkId: String? = null
    private val webSocketHandler = WebSocketManager()
    private var socketOpen = false
    /**
     * Read from the handler once at construction; the same value sizes the timer and is returned
     * by getCountDown.
     */
    private val countDown = webSocketHandler.timeoutMillis
    /**
     * Lazy, so one timer instance is built on first start or cancel and reused for every later
     * wait.
     */
    protected val timer: CountDownTimer by lazy {
        WebSocketActivityTimeoutTimer(this, countDown)
    }

    /**
     * Each broadcast cancels the timer first, closing the socket and dismissing the spinner, even
     * when the extras carry neither flag; i_with_response is checked before i_with_error, so when
     * both are true only the response path runs.
     */
    private val handleSubmitResponse: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            cancelTimer()
            intent.extras?.let {
                when {
                    it.getBoolean("i_with_response") -> {
                        val response = it.getParcelable<SubmitResponseV2>("i_response")
                        runOnUiThread { onSubmitResponse(response) }
                    }

                    it.getBoolean("i_with_error") -> {
                        val error = it.getParcelable<APIError>("i_error")
                        runOnUiThread { onSubmitResponseError(error) }
                    }
                }
            }
        }
    }

    abstract fun onSubmitResponse(submitResponse: SubmitResponseV2?)

    abstract fun onSubmitResponseError(submitError: APIError?)
    abstract fun callSubmitResponse(buttonState: Int)

    /**
     * Ticks every 100 ms but acts only on finish: once countDown elapses with no result, the
     * spinner is dismissed and the socket is closed.
     */
    private class WebSocketActivityTimeoutTimer(
        private val webSocketActivity: WebSocketActivity,
        countDown: Long
    ) :
        CountDownTimer(countDown, 100) {
        override fun onFinish() {
            webSocketActivity.dismissActivitySpinner()
            webSocketActivity.getWebSocketHandler().closeSocket(webSocketActivity)
        }

        override fun onTick(millisUntilFinished: Long) {
            //do nothing
        }
    }

    override fun onStart() {
        super.onStart()
        startReceiver()
    }

    override fun onDestroy() {
        // Unregisters and closes the socket before super, so no later submitResponse broadcast
        // reaches this instance after destruction.
        stopReceiver()
        webSocketHandler.closeSocket(this)
        super.onDestroy()
    }

    /**
     * Serves as the common end of a wait: besides stopping the timer it closes the socket and
     * dismisses the spinner; exceptions from cancel are only printed.
     */
    open fun cancelTimer() {
        try {
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        webSocketHandler.closeSocket(this)
        dismissActivitySpinner()
    }

    /**
     * Only opens the connection; the subscribe message and the timer follow in onOpen.
     */
    fun connectToWebSocket() {
        showActivitySpinner()
        webSocketHandler.connect(this)
    }

    protected fun getWebSocketHandler() = webSocketHandler

    override fun isSocketOpen(): Boolean {
        return socketOpen
    }

    override fun setSocketOpen(isOpen: Boolean) {
        socketOpen = isOpen
    }

    override fun onMessage(lines: String?) {
        webSocketHandler.handleWebSocketLog(lines,this)
    }

    /**
     * Both close and error are handed to the UI thread through runOnUiThread before touching the
     * timer, spinner or subclass.
     */
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        runOnUiThread {
            cancelTimer()
        }
    }

    override fun onError(ex: Throwable?, vararg data: Any?) {
        runOnUiThread {
            callSubmitResponse(FormOptions.RECEIVE_FCM.toInt())
        }
    }

    /**
     * The subscribe message goes out first, then the subclass is told to use RECEIVE_SOCKET, then
     * startTimer restarts the timeout at its full length.
     */
    override fun onOpen(vararg data: Any?) {
        runOnUiThread {
            webSocketHandler.sendMessage(webSocketHandler.subscribePaymentMessage)
            callSubmitResponse(FormOptions.RECEIVE_SOCKET.toInt())
            startTimer()
        }
    }

    /**
     * Cancelling first resets any countdown in progress, so start always begins from the full
     * countDown.
     */
    open fun startTimer() {
        try {
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        timer.start()
    }

    /**
     * Unregistering first means repeated onStart calls leave one registration, not one per start.
     */
    protected fun startReceiver() {
        LocalBroadcastManager.getInstance(applicationContext).also {
            it.unregisterReceiver(handleSubmitResponse)
            it.registerReceiver(handleSubmitResponse, IntentFilter("submitResponse"))
        }
    }

    protected fun stopReceiver() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(handleSubmitResponse)
    }

    protected fun getCountDown() = countDown

    fun getCheckId(): String? {
        return checkId
    }

    fun setCheckId(checkId: String?) {
        this.checkId = checkId
    }

    /**
     * Records an IllegalAccessException naming the received and asked values in Crashlytics, then
     * hands onSubmitResponseError an APIError built from a string resource.
     */
    fun logIllegalAccess(received: String?, asked: String?) {
        FirebaseCrashlytics.getInstance().recordException(IllegalAccessException("Received Response for $received when asked for $asked"))
        onSubmitResponseError(APIError(getString(2132017696)))
    }
}
