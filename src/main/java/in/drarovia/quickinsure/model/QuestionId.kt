/*
 * Wraps an id whose property is literally named $oid, and toString prints it in that form.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionId(var `$oid`: String = "") : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "QuestionId(\$oid=${`$oid`})"
    }
}
