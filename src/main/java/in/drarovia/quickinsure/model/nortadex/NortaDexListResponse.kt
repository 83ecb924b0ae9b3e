/*
 * Groups a list of NortaDexIndexItem records with meta and charges.
 */
package `in`.drarovia.quickinsure.model.nortadex

import java.util.ArrayList

/**
 * Each of the three properties may be null.
 */
data class NortaDexListResponse(
    val data: ArrayList<NortaDexIndexItem>?,
    val meta: LeadsIndexMeta?,
    val charges: LeadsCharges? = null
)
