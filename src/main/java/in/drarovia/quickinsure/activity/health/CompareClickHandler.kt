package `in`.drarovia.quickinsure.activity.health

/**
 * Forwards the compare click and returns onCompareClicked's result unchanged.
 */
internal class CompareClickHandler(private val receiver: ShowHealthQuotationOnlineActivity) : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return receiver.onCompareClicked(p1)
    }
}
