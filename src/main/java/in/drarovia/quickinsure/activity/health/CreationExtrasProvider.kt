/*
 * Supplies view-model creation extras: the given producer's result when a producer was passed,
 * otherwise the activity's default extras.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelsOwner: ComponentActivity
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: viewModelsOwner.defaultViewModelCreationExtras
    }
}
