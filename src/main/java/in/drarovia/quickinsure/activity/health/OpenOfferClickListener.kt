package `in`.drarovia.quickinsure.activity.health

import L0.u0_2
import android.content.Intent
import android.net.Uri
import android.view.View
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer

internal class OpenOfferClickListener(
    private val offer: u0_2<Any?>,
    private val activity: ShowHealthQuotationOnlineActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any exception, including no activity to handle the intent, is swallowed here.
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
                intent.setPackage(null)
                e.printStackTrace()
            }
            activity.startActivity(intent)
        }
    }
}
