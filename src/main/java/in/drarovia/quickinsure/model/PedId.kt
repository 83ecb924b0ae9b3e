/*
 * Wraps one id string that Gson maps to the JSON key $oid and that @Parcelize makes parcelable.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PedId(@Expose
                 @SerializedName("\$oid")
                 var oid: String = "") : Parcelable {
    override fun describeContents() = 0
}
