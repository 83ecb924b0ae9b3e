/*
 * Carries hotline query text with an optional asset list that defaults to null.
 */
package `in`.drarovia.quickinsure.model.add

import java.util.ArrayList

data class HotlineQueryRequest(
    val hotline_query : String?,
    val assets : ArrayList<AssetAttributes>?=null,
    )
