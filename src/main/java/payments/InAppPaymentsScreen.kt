/*
 * Shows the outcome of an in-app payment inside the app's scaffold, choosing one of five layouts
 * by exact match of the status string against fixed constants. Each layout pairs a visual (a
 * progress ring or a Lottie animation) with a text line. The two finished failure-style states and
 * success also add a Close button. Every close action and the top-left back button send a back
 * press through the same dispatcher captured once per composition. The optional message only
 * replaces the default text in the failure and unknown states.
 */
package payments

import `in`.drarovia.quickinsure.R
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import buttons.SecondaryButton
import app.quote.ui.PrimaryButtonRound
import ui.components.qiBackButton
import ui.components.qiScaffold
import theme.Primary

@Composable
fun InAppPaymentsScreen(
    paymentStatus: String?,
    paymentStatusMsg: String?
) {
    // Content lambda handed to qiScaffold; the padding it receives is applied to the outer Box, so
    // the column and the back button both sit inside it.
    val content = @Composable { paddingValues: PaddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Read from the composition local, so it is null when no dispatcher owner is provided.
            // In that case every Close button and the back button do nothing when tapped.
            val backPress = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

            // The when below has no else branch, so a null status or any string other than the
            // five listed leaves this column empty. In that case only the back button is shown.
            Column(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // Shows the UI for the current payment status
                when (paymentStatus) {
                    "in.drarovia.quickinsure.STATUS_PAYMENT_NOT_INITIATED" -> {
                        // Not-initiated and processing share this indicator and offer no Close
                        // button. From these states the user can leave only through the top-left
                        // back button.
                        LargeProgressIndicator()
                        Spacer(
                            modifier = Modifier.height(8.dp)

                        )
                        Text(
                            text = "Please wait while we initiate your payment.."

                        )
                    }

                    "in.drarovia.quickinsure.STATUS_PAYMENT_UNKNOWN" -> {
                        // The unknown state reuses the failure animation and loops it without end.
                        LottieAnimation(
                            composition = rememberLottieComposition(
                                LottieCompositionSpec.RawRes(R.raw.lottie_anim_payment_fail)
                            ).value,
                            modifier = Modifier.size(120.dp),
                            iterations = LottieConstants.IterateForever
                        )
                        // A caller message such as "Bank timeout" replaces the default text. A
                        // null message shows "Unknown status".
                        Text(
                            text = paymentStatusMsg ?: "Unknown status"
                        )
                        Spacer(
                            modifier = Modifier.height(8.dp)

                        )

                        SecondaryButton(
                            text = {
                                Text(
                                    text = "Close"
                                )
                            },
                            onClick = {
                                backPress?.onBackPressed()
                            }
                        )
                    }

                    "in.drarovia.quickinsure.STATUS_PAYMENT_SUCCESS" -> {
                        LottieAnimation(
                            composition = rememberLottieComposition(
                                LottieCompositionSpec.RawRes(R.raw.lottie_anim_payment_success)
                            ).value,
                            modifier = Modifier.size(120.dp),
                            iterations = LottieConstants.IterateForever
                        )
                        // Success ignores paymentStatusMsg and always shows this fixed text.
                        Text(
                            text = "Payment successful"

                        )
                        Spacer(
                            modifier = Modifier.height(8.dp)

                        )
                        // Success uses the rounded primary button, while the failure and unknown
                        // states use SecondaryButton for the same back-press action.
                        PrimaryButtonRound(
                            content = {
                                Text(
                                    text = "Close"
                                )
                            },
                            onClick = {
                                backPress?.onBackPressed()
                            }
                        )
                    }

                    "in.drarovia.quickinsure.STATUS_PAYMENT_FAILED" -> {
                        LottieAnimation(
                            composition = rememberLottieComposition(
                                LottieCompositionSpec.RawRes(R.raw.lottie_anim_payment_fail)
                            ).value,
                            modifier = Modifier.size(120.dp),
                            iterations = LottieConstants.IterateForever
                        )
                        // Same fallback rule as the unknown state, but the default text here is
                        // "Payment failed".
                        Text(
                            text = paymentStatusMsg ?: "Payment failed"

                        )
                        Spacer(
                            modifier = Modifier.height(8.dp)

                        )

                        SecondaryButton(
                            text = {
                                Text(
                                    text = "Close"
                                )
                            },
                            onClick = {
                                backPress?.onBackPressed()
                            }
                        )
                    }

                    "in.drarovia.quickinsure.STATUS_PAYMENT_PROCESSING" -> {
                        LargeProgressIndicator()
                        Spacer(
                            modifier = Modifier.height(8.dp)

                        )
                        Text(
                            text = "Your payment is being processed.."

                        )
                    }
                }
            }
            // Declared after the Column, so the Box draws it on top, pinned to the top-left
            // corner, for every status.
            qiBackButton(
                modifier = Modifier.align(Alignment.TopStart),
                onClick = {
                    backPress?.onBackPressed()
                }
            )
        }
    }
    // The top bar slot is left empty, so the in-content back button is the screen's only
    // navigation control.
    qiScaffold(
        topBar = {
        },
        content = content
    )
}

/**
 * Shared spinner for both waiting states: 100dp wide with a 12dp rounded stroke over a
 * Primary-colored track.
 */
@Composable
private fun LargeProgressIndicator() {
    CircularProgressIndicator(
        modifier = Modifier
            .size(100.dp),
        strokeWidth = 12.dp,
        trackColor = Primary,
        strokeCap = StrokeCap.Round
    )
}
