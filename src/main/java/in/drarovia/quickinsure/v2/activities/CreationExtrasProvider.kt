/*
 * Supplies view-model creation extras lazily: invoking it returns the optional producer's extras,
 * or the activity's default extras when there is no producer or it yields null.
 */
package `in`.drarovia.quickinsure.v2.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: ComponentActivity
) :
    Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Prefer the producer's extras, fall back to the activity's defaults
        val extrasInvoked = extrasProducer?.invoke()
        if (extrasInvoked != null) return extrasInvoked
        return owner.defaultViewModelCreationExtras
    }
}
