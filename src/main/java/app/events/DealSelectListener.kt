package app.events

import `in`.drarovia.quickinsure.model.stardeals.DealData

/**
 * Told by the deal details dialog when the partner activates the deal it shows.
 */
interface DealSelectListener {
    fun onDealSelected(mDealData: DealData)
}
