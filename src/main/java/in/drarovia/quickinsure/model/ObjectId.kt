package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// The property name is the serialized key "$oid".
@Parcelize
data class ObjectId(
    var `$oid`: String = ""
): Parcelable {
    /**
     * The escaped dollar prints literally, e.g. an id abc gives Id($oid=abc).
     */
    override fun toString(): String {
        return "Id(\$oid=" + `$oid` + ")"
    }
}
