/*
 * Listens for an SMS delivered by the Play services SMS Retriever and hands the first word of its
 * text to an OtpListener. The constructor subscribes to the owner's lifecycle, so the receiver is
 * registered on an event targeting CREATED and unregistered on destruction. Callers use
 * runWhenOtpReady or startOtpRetrieval, which start the retriever when it is not running and then
 * run a callback. An integer state shared by the receiver and these methods decides whether a
 * restart is needed.
 */
package `in`.drarovia.quickinsure.util.otphelper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import app.util.AppUtils


class OtpDelegate(
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val otpListener: OtpListener
) : LifecycleEventObserver {

    /**
     * Values: 0 not started, 1 started, 2 finished, -1 failed to start; only runWhenOtpReady reads
     * it.
     */
    private var otpState = 0 // Not Started
    private var receiverRegistered = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        initializeSMSReceiver()
    }

    private fun initializeSMSReceiver() {
        smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null || intent.extras == null) return
                // Set for any intent with extras, even with a non-matching action or status, so
                // the next runWhenOtpReady restarts the retriever.
                otpState = 2 // Finished

                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    when ((intent.getParcelableExtra<Parcelable>(SmsRetriever.EXTRA_STATUS)
                        as? Status)?.statusCode) {
                        // Only text before the first space is passed on; "482913 is your code"
                        // gives "482913", and a missing message gives "".
                        CommonStatusCodes.SUCCESS -> {

                            // Get SMS message contents
                            val message =
                                intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
                                    .split(" ").first()
                            // Extract one-time code from the message
                            otpListener.onReceiveOTP(message)
                        }

                        // The listener gets the same empty string as for a missing message.
                        CommonStatusCodes.TIMEOUT -> {
                            // Waiting for SMS timed out
                            otpListener.onReceiveOTP("")
                        }

                        else -> {
                            // No-op
                        }
                    }
                }
            }
        }
    }

    private lateinit var smsReceiver: BroadcastReceiver

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            // Both ON_CREATE and ON_STOP target CREATED; the flag stops the second event from
            // registering again.
            if (event.targetState == Lifecycle.State.CREATED && !receiverRegistered) {


                // The flags overload exists from Android 13; the receiver is exported because the
                // broadcast comes from Play services.
                if (AppUtils.isAndroid13OrLater()) {
                    context.registerReceiver(
                        smsReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        smsReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION,
                        null
                    )
                }
                receiverRegistered = true

            }
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which the catch below absorbs.
            if (event.targetState == Lifecycle.State.DESTROYED) {
                context.unregisterReceiver(smsReceiver)
                receiverRegistered = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The callback runs whether the start succeeds or fails.
     */
    private fun startSmsRetriever(executeThisAfterRefresh: Runnable) {
        SmsRetriever.getClient(context)
            .startSmsRetriever()
            .addOnSuccessListener {
                otpState = 1 // Started
                executeThisAfterRefresh.run()
            }
            .addOnFailureListener { exception ->
                onSmsRetrieverFailure(
                    executeThisAfterRefresh,
                    exception
                )
            }
    }

    private fun onSmsRetrieverFailure(
        executeThisAfterRefresh: Runnable,
        exception: Exception
    ) {
        exception.printStackTrace()
        otpState = -1 // Error
        executeThisAfterRefresh.run()
    }

    fun startOtpRetrieval() {
        runWhenOtpReady { }
    }

    /**
     * States -1, 0 and 2 start the retriever and run the callback once the attempt completes;
     * state 1 runs it at once.
     */
    fun runWhenOtpReady(executeThisAfterRefresh: Runnable) {
        when (otpState) {
            -1, 0 -> { // Not Started or Error
                startSmsRetriever(executeThisAfterRefresh)
            }

            1 -> { // Started
                executeThisAfterRefresh.run()
            }

            2 -> startSmsRetriever(executeThisAfterRefresh)
        }
    }

    interface OtpListener {
        fun onReceiveOTP(otp: String)
    }

    interface OtpDelegateOwner {
        val otpDelegate: OtpDelegate
    }
}
