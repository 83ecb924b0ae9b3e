/*
 * A zero-argument function returning the activity's viewModelStore, looked up when invoked rather
 * than when constructed.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class TpAdditionalDetailActivityViewModelStoreProducer(private val thisViewModels: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
