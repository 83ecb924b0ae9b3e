/*
 * Runs the same socket-or-broadcast wait as WebSocketActivity on top of BaseToolbarActivity, and
 * it carries extra data through. connectToWebSocketWithData forwards its arguments to the handler,
 * and onOpen and onError pass the data they receive to callSubmitResponseWithData, which by
 * default drops it and calls callSubmitResponse. Subclasses may change the first socket message
 * through getWebSocketInitString, and may call willRegisterReceiverHere so this class leaves the
 * submitResponse receiver alone. currentState records which option the last socket event chose,
 * and a CallHandler can be stored for callers to fetch.
 */
package `in`.drarovia.quickinsure.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import support.FormOptions
import websocket.WebSocketHandler
import websocket.WebSocketManager

abstract class WebSocketActivityV2 : BaseToolbarActivity(), WebSocketHandler {

    private var checkId: String? = null
    private val webSocketHandler = WebSocketManager()
    private var socketOpen = false
    /**
     * Cleared by willRegisterReceiverHere; when false, neither onStart nor onDestroy touches the
     * receiver.
     */
    private var shouldRegisterReceiver = true
    /**
     * Set on first registration and never reset here, so the receiver is registered at most once
     * per instance across repeated onStart calls.
     */
    private var receiverRegistered = false
    private val countDown = webSocketHandler.timeoutMillis
    protected val timer: CountDownTimer by lazy {
        WebSocketActivityV2TimeoutTimer(this, countDown)
    }

    /**
     * Cancels the timer on every broadcast, then prefers i_with_response over i_with_error and
     * posts the callback to the UI thread.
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

    private var callHandler: CallHandler? = null

    /**
     * Starts at RECEIVE_FCM and is overwritten after each onOpen or onError with the option that
     * event passed on.
     */
    private var currentState = FormOptions.RECEIVE_FCM.toInt()

    abstract fun onSubmitResponse(submitResponse: SubmitResponseV2?)

    abstract fun onSubmitResponseError(submitError: APIError?)
    abstract fun callSubmitResponse(buttonState: Int)

    /**
     * The default ignores data; subclasses override it to use the values the socket callbacks
     * supply.
     */
    open fun callSubmitResponseWithData(buttonState: Int, vararg data: Any?) {
        callSubmitResponse(buttonState)
    }

    /**
     * Ticks every 100 ms but acts only on finish, dismissing the spinner and closing the socket
     * when countDown elapses.
     */
    private class WebSocketActivityV2TimeoutTimer(
        private val webSocketActivity: WebSocketActivityV2,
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
        if (shouldRegisterReceiver && !receiverRegistered) {
            startReceiver()
            receiverRegistered = true
        }
    }

    override fun onDestroy() {
        // LocalBroadcastManager ignores removal of a receiver it does not hold, so no error
        // follows even if onStart never registered it.
        if (shouldRegisterReceiver)
            stopReceiver()
        webSocketHandler.closeSocket(this)
        super.onDestroy()
    }

    /**
     * Ends a wait: stops the timer, closes the socket and dismisses the spinner, printing any
     * exception from cancel.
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

    fun connectToWebSocket() {
        showActivitySpinner()
        webSocketHandler.connect(this)
    }

    /**
     * Like connectToWebSocket, but spreads data into connectWithData; the handler decides how it
     * is used.
     */
    protected open fun connectToWebSocketWithData(vararg data: Any?) {
        showActivitySpinner()
        webSocketHandler.connectWithData(this, *data)
    }

    /**
     * Sent as the first message once the socket opens; override to send a different one.
     */
    protected open fun getWebSocketInitString() = webSocketHandler.subscribePaymentMessage

    protected fun getWebSocketHandler() = webSocketHandler

    override fun isSocketOpen(): Boolean {
        return socketOpen
    }

    override fun setSocketOpen(isOpen: Boolean) {
        socketOpen = isOpen
    }

    override fun onMessage(lines: String?) {
        webSocketHandler.handleWebSocketLog(lines, this)
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        runOnUiThread {
            cancelTimer()
        }
    }

    override fun onError(ex: Throwable?, vararg data: Any?) {
        runOnUiThread {
            // The subclass hears RECEIVE_FCM before currentState is updated, so an override still
            // sees the previous state.
            callSubmitResponseWithData(FormOptions.RECEIVE_FCM.toInt(), *data)
            currentState = FormOptions.RECEIVE_FCM.toInt()
        }
    }

    /**
     * The subclass hears RECEIVE_SOCKET before currentState changes; startTimer runs last, so the
     * timeout counts from after the subscribe message is sent.
     */
    override fun onOpen(vararg data: Any?) {
        runOnUiThread {
            webSocketHandler.sendMessage(getWebSocketInitString())
            callSubmitResponseWithData(FormOptions.RECEIVE_SOCKET.toInt(), *data)
            currentState = FormOptions.RECEIVE_SOCKET.toInt()
            startTimer()
        }
    }

    /**
     * Cancelling first resets any countdown in progress, so start begins from the full countDown.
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
     * Registers without unregistering first; the receiverRegistered check in onStart keeps this
     * path from adding a second registration.
     */
    protected fun startReceiver() {
        LocalBroadcastManager.getInstance(applicationContext).also {
            it.registerReceiver(handleSubmitResponse, IntentFilter("submitResponse"))
        }
    }

    protected fun stopReceiver() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(handleSubmitResponse)
    }

    protected fun getCountDown() = countDown

    fun getCallHandler() = callHandler

    fun setCallHandler(callHandler: CallHandler?) {
        this.callHandler = callHandler
    }

    fun getCheckId(): String? {
        return checkId
    }

    fun setCheckId(checkId: String?) {
        this.checkId = checkId
    }

    /**
     * Must be called before the first onStart to take effect, since onStart registers as soon as
     * the flag is true.
     */
    protected fun willRegisterReceiverHere() {
        this.shouldRegisterReceiver = false
    }

    /**
     * asked defaults to the current checkId, so callers can pass only what arrived.
     */
    fun logIllegalAccess(
        received: String?,
        asked: String? = checkId
    ) {
        FirebaseCrashlytics.getInstance()
            .recordException(IllegalAccessException("Received Response for $received when asked for $asked"))
        onSubmitResponseError(APIError(getString(2132017696)))
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda taking the Int can be given to
     * setCallHandler.
     */
    fun interface CallHandler {
        fun submitCall(responseFrom: Int)
    }
}
