package `in`.drarovia.quickinsure.activity.endorsement

import kotlinx.coroutines.CoroutineScope

/** Coroutine body used by prepareChangeAdapter to show the default error. */
internal fun NonMotorEndorsementDetailsActivity.prepareChangeErrorBlock(): suspend CoroutineScope.() -> Unit = {
    showError()
}
