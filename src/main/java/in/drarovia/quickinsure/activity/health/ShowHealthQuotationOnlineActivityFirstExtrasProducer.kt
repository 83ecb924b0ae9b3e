/*
 * Yields the CreationExtras used to build a lazily created view model, taking the supplied
 * producer's result first and the activity's defaults otherwise.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ShowHealthQuotationOnlineActivityFirstExtrasProducer(
    private val extrasProducer: Function0<*>?,
    private val componentActivity: ComponentActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, makes the elvis fall back to the defaults.
        val extras = extrasProducer?.invoke() as CreationExtras?
        return extras ?: componentActivity.defaultViewModelCreationExtras
    }
}
