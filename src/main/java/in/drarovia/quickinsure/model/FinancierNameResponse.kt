package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One financier of a search: its name and the code sent back with the quotation.
 */
@Parcelize
data class FinancierNameResponse(
    var name: String? = null,
    var code: String? = null
) : Parcelable
