package `in`.drarovia.quickinsure.activity.health

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineQuoteAction(private val activity: ShowHealthQuotationOnlineActivity) : () -> Unit {
    override fun invoke() {
        // Runs in the activity's lifecycle scope, so it is cancelled once the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            // The listener touches views, so it runs on the main thread
            withContext(Dispatchers.Main) {
                activity.offlineQuoteListener.onClick(activity.binding.root)
            }
        }
    }
}
