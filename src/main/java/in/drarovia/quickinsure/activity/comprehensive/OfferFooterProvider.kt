/*
 * Exposes the activity's getOfferFooter as a no-argument function returning the footer text.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

class OfferFooterProvider(private val activity: ShowQuotationOnlineActivityV2) : () -> String {
    override fun invoke(): String {
        return activity.getOfferFooter()
    }
}
