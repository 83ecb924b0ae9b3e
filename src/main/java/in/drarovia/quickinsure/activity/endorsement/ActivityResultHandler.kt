package `in`.drarovia.quickinsure.activity.endorsement

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/** Coroutine body started from onActivityResult; hands the result on to handleResult. */
internal fun NonMotorEndorsementDetailsActivity.activityResultBlock(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
): suspend CoroutineScope.() -> Unit = {
    handleResult(requestCode, resultCode, data)
}
