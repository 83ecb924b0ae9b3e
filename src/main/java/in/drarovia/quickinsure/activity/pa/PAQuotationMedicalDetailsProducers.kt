/*
 * Three function objects that hand out a ComponentActivity's ViewModel factory, ViewModelStore and
 * CreationExtras, in the shape of the producer lambdas a lazy ViewModel delegate takes. Each one
 * reads the owner's property on every invoke rather than at construction.
 */
package `in`.drarovia.quickinsure.activity.pa

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultFactoryProducer(private val owner: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}

class ViewModelStoreProducer(private val owner: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}


class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras only when no producer was given.
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
