/*
 * Property delegate for an integer value on the health quote activity. When the value is set to 3
 * during an offline quotation flow, it waits 500 ms on the activity's lifecycle scope, then
 * dismisses the spinner and runs the view-quote handling. afterChange runs on every assignment, so
 * assigning 3 again starts the sequence again.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HealthNewQuoteActivityFlowObservable(
    initialValue: Int,
    private val activity: HealthNewQuoteActivity
) :
    ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (newValue == 3 && activity.isOfflineQuotationFlow) {
            activity.lifecycleScope.launch {
                delay(500)
                activity.dismissActivitySpinner()
                activity.viewQouteClickHandling()
            }
        }
    }
}
