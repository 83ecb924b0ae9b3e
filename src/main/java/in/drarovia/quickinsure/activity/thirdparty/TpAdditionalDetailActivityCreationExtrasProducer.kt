/*
 * Supplies CreationExtras for a ViewModel. It returns the given producer's result when there is a
 * producer and it yields non-null extras; otherwise it falls back to the activity's
 * defaultViewModelCreationExtras.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

internal class TpAdditionalDetailActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisViewModels: ComponentActivity
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        return thisViewModels.defaultViewModelCreationExtras
    }
}
