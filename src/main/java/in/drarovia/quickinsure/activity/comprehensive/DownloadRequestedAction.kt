/*
 * Passes a download request pair, whose first element may be null, unchanged to the activity's
 * onDownloadRequested.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

class DownloadRequestedAction(private val activity: ShowQuotationOnlineActivityV2) : (Pair<String?, String>) -> Unit {
    override fun invoke(request: Pair<String?, String>) {
        activity.onDownloadRequested(request)
    }
}
