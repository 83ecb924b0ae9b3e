/*
 * Supplies CreationExtras for a view model lookup: the producer's result when a producer is given,
 * otherwise the activity's default creation extras.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HealthNewQuoteActivityExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
