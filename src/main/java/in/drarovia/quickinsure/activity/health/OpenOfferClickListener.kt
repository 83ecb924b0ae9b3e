/*
 * Opens the current promotional offer's redirection link with an ACTION_VIEW intent when clicked.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.runtime.MutableState
import android.content.Intent
import android.net.Uri
import android.view.View
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer

internal class OpenOfferClickListener(
    private val offer: MutableState<Any?>,
    private val activity: ShowHealthQuotationOnlineActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any exception, such as a value that is not a PromotionalOffer or no activity able to
        // start, is caught here, so the click then does nothing.
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(
                    offer.value?.let { (it as PromotionalOffer).redirection_link }
                        ?.let(Uri::parse)
                )
            // Open the link in this app if it can handle it, otherwise let the system choose
            try {
                intent.setPackage(activity.packageName)
                if (intent.resolveActivity(activity.packageManager) == null) {
                    intent.setPackage(null)
                }
            } catch (e: Exception) {
                // If resolving fails, the intent falls back to no package restriction instead of
                // abandoning the click.
                intent.setPackage(null)
                e.printStackTrace()
            }
            activity.startActivity(intent)
        }
    }
}
