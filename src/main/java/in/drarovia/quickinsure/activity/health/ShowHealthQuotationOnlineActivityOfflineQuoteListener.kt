/*
 * Opens the offline quotation bottom sheet when the view is clicked, passing along the activity's
 * quotation id.
 */
package `in`.drarovia.quickinsure.activity.health

import android.view.View
import androidx.core.os.bundleOf
import app.fragment.health.HealthOfflineRequestBottomSheet as OfflineQuoteDialog
import app.util.DebouncedClickListener as ViewClickListener

class ShowHealthQuotationOnlineActivityOfflineQuoteListener internal constructor(private val activity: ShowHealthQuotationOnlineActivity) : ViewClickListener() {

    override fun onViewClicked(view: View) {
        // A new sheet is made per click. It carries the id under the key quotationId and is shown
        // through the activity's fragment manager, tagged with the sheet class's simple name.
        val offlineQuotationActivity = OfflineQuoteDialog()
        offlineQuotationActivity.arguments = bundleOf(Pair("quotationId", activity.quotationId))
        offlineQuotationActivity.show(activity.supportFragmentManager, OfflineQuoteDialog::class.java.simpleName)
    }
}
