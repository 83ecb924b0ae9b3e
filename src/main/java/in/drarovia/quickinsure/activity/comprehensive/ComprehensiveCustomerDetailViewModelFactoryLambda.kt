/*
 * Returns the activity's default ViewModelProvider.Factory on each call. It reads the factory then
 * rather than storing one when the object is built.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComprehensiveCustomerDetailViewModelFactoryLambda(private val thisViewModels: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
