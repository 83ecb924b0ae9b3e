package listeners

import `in`.drarovia.quickinsure.model.stardeals.DealData

/**
 * Told by the deals list when a deal card is tapped.
 */
interface DealClickListener {
    fun onDealClick(dealData: DealData?)
}
