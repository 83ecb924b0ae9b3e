/*
 * Holds a list of DrcListItemDTO entries, and the list itself may be null.
 */
package `in`.drarovia.quickinsure.model.rewards

import java.util.ArrayList

data class DrcListResponseData(
    val drcs : ArrayList<DrcListItemDTO>?
)
