package `in`.drarovia.quickinsure.activity.health

import L0.u0_2
import android.view.View

internal class ClearOfferClickListener(private val offer: u0_2<Any?>) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Clears the offer that this card's other listeners and image binder read.
        offer.value = null
    }
}
