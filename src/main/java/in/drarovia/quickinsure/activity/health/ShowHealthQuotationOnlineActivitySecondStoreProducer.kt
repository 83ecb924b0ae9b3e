/*
 * Returns the activity's ViewModelStore on each call, so the second view model is kept and cleared
 * along with this activity.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ShowHealthQuotationOnlineActivitySecondStoreProducer(private val componentActivity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
