/*
 * Returns the activity's ViewModelStore when invoked, so view models obtained through it are kept
 * in that activity's store.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComprehensiveCustomerDetailViewModelStoreLambda(private val thisViewModels: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisViewModels .viewModelStore
}
