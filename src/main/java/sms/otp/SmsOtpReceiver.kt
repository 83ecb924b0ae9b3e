/*
 * Listens for one-time-password SMS through the Play services SMS Retriever and passes each code
 * to an OtpListener. Construction adds the object as a lifecycle observer. It registers its
 * broadcast receiver when the owner reaches CREATED and unregisters it on DESTROYED.
 * runAfterRefresh starts the retriever unless it has already started, then runs the caller's
 * action once the start task succeeds or fails. Each received broadcast puts the state back to
 * refreshing, so the next call starts listening again.
 */
package sms.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import app.util.AppUtils

class SmsOtpReceiver(
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val otpListener: OtpListener
) : LifecycleEventObserver {
    /**
     * Holds one of the companion constants; only STATE_REFRESHED lets runAfterRefresh skip
     * starting the retriever.
     */
    private var state = INITIAL_STATE
    private var registered = false

    /**
     * Starts the retriever with nothing to run afterwards.
     */
    fun refresh(){
        runAfterRefresh {

        }
    }

    fun runAfterRefresh(executeThisAfterRefresh: Runnable) {
        // runs the action once the retriever has started or failed to start
        when (state) {
            // STATE_REFRESHING is set once a message has arrived, and the retriever waits for only
            // one message, so it has to be started again.
            STATE_REFRESHING, INITIAL_STATE, STATE_REFRESH_ERROR -> {
                //start refreshing
                startSmsRetriever(executeThisAfterRefresh)
            }
            STATE_REFRESHED -> {
                //run it immediately
                executeThisAfterRefresh.run()
            }
        }
    }

    /**
     * Both listeners run the action, so it runs once whether the start succeeds or fails. A
     * failure leaves STATE_REFRESH_ERROR, so the next call retries.
     */
    private fun startSmsRetriever(executeThisAfterRefresh: Runnable) {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client: SmsRetrieverClient = SmsRetriever.getClient(context)

        // Starts SmsRetriever, which waits for ONE matching SMS message until timeout.
        // The matching SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        val task: Task<Void> = client.startSmsRetriever()

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener {
            state = STATE_REFRESHED
            executeThisAfterRefresh.run()
        }

        task.addOnFailureListener { e ->
            e.printStackTrace()
            state = STATE_REFRESH_ERROR
            executeThisAfterRefresh.run()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            // Both ON_CREATE and ON_STOP have CREATED as their target state, so the flag stops a
            // second registration after the owner stops.
            if (event.targetState == Lifecycle.State.CREATED && !registered) {
                // From Android 13, a receiver registered at runtime must declare whether it is
                // exported. It is exported so the Play services broadcast can reach it, while
                // SEND_PERMISSION limits senders to holders of that permission.
                if(AppUtils.isAndroid13OrLater()) {
                    context.registerReceiver(
                        smsReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        Context.RECEIVER_EXPORTED
                    )
                }else{
                    context.registerReceiver(
                        smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION,
                        null
                    )
                }
                registered = true
            }
            if (event.targetState == Lifecycle.State.DESTROYED) {
                // If the receiver was never registered, this throws, and the catch below absorbs
                // it.
                context.unregisterReceiver(smsReceiver)
                registered = false
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Assigned in init before addObserver, which can dispatch events at once, so onStateChanged
     * always finds it set.
     */
    private lateinit var smsReceiver: BroadcastReceiver

    init {
        smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null && intent.extras != null) {
                    // Any broadcast with extras resets the state, even before its action is
                    // checked.
                    state = STATE_REFRESHING
                    if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                        val smsRetrieverStatus = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_STATUS, Status::class.java)
                        // A missing status or any other status code is ignored.
                        when (smsRetrieverStatus?.statusCode) {
                            CommonStatusCodes.SUCCESS -> {
                                // Get SMS message contents; its first word is passed on as the OTP
                                val message =
                                    (intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: "")
                                        .split(" ")
                                        .first()
                                // A message such as "482913 is your code" gives "482913". If the
                                // message text is missing, split yields a single empty word, so ""
                                // is passed on.
                                otpListener.onReceiveOTP(message)
                            }

                            // A timeout also sends "", so listeners cannot tell it apart from an
                            // empty message.
                            CommonStatusCodes.TIMEOUT -> otpListener.onReceiveOTP("")
                        }
                    }
                }
            }
        }
        // register itself to lifecycle
        lifecycleOwner.lifecycle.addObserver(this)
    }

    interface OtpListener {
        fun onReceiveOTP(otp: String)
    }

    interface OtpDelegateHolder {
        val otpDelegate: SmsOtpReceiver
    }

    companion object {
        private const val INITIAL_STATE = 0
        private const val STATE_REFRESHED = 1
        private const val STATE_REFRESHING = 2
        /**
         * runAfterRefresh treats the error state the same as the initial state.
         */
        private const val STATE_REFRESH_ERROR = -1
    }
}
