package `in`.drarovia.quickinsure.activity.thirdparty

import K2.a_2
import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

internal class TpAdditionalDetailActivityCreationExtrasProducer(
    private val extrasProducer: Function0<a_2?>?,
    private val thisViewModels: ComponentActivity
) : Lambda<a_2>(0),
    Function0<a_2> {
    /**
     * If there is no producer, or the producer returns null, the activity's default creation
     * extras are used instead.
     */
    override fun invoke(): a_2 {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        return thisViewModels.defaultViewModelCreationExtras
    }
}
