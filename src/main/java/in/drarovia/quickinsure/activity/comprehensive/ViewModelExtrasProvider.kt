/*
 * Supplies CreationExtras for building a ViewModel. It prefers the caller's producer and otherwise
 * uses the activity's defaults.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back when the producer is absent or returns null, so the result is never null.
        return (if (extrasProducer != null) extrasProducer.invoke() else null)
            ?: activity.defaultViewModelCreationExtras
    }
}
