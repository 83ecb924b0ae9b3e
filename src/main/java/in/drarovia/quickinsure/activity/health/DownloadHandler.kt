package `in`.drarovia.quickinsure.activity.health

internal class DownloadHandler(private val activity: ShowHealthQuotationOnlineActivity) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        // Hands p1 to the activity's download delegate as its third argument.
        activity.downloadActivityDelegate.download(null, null, p1)
    }
}
