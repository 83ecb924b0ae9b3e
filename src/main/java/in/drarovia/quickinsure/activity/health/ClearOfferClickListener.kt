/*
 * Sets the shared offer state to null whenever the attached view is clicked, whichever view it is.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.runtime.MutableState
import android.view.View

internal class ClearOfferClickListener(private val offer: MutableState<Any?>) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        offer.value = null
    }
}
