package app.events

import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity

/**
 * A tap on an inspection thumbnail: the whole item list and the tapped position, which becomes
 * the next item to capture.
 */
interface InspectionItemClickListener {
    fun onItemClick(list: ArrayList<InspectionItemEntity>, position: Int)
}
