/*
 * Supplies view model creation extras on each call: the producer's non-null result when there is
 * one, otherwise the activity's defaultViewModelCreationExtras.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityViewModelExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
