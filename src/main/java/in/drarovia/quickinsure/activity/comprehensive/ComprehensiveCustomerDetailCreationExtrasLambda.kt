/*
 * Supplies the CreationExtras for a view model: the producer's result when that is non-null,
 * otherwise the activity's default creation extras.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

class ComprehensiveCustomerDetailCreationExtrasLambda(private val extrasProducer: (() -> CreationExtras?)?, private val thisViewModels: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
