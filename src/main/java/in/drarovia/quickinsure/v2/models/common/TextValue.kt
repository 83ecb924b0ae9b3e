/*
 * Text and value strings with an optional recalculate flag, read from JSON under the "recalculate"
 * key and passed through a Parcel. The companion CREATOR builds each instance through the Parcel
 * constructor, which reads fields in write order.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextValue(
        var text: String? = "",
        var value: String? = "",

        @field:SerializedName("recalculate")
        var isRecalculate: Boolean? = false
) : Parcelable {
    /**
     * Text, value and isRecalculate are read in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(value)
        // writeValue keeps the Boolean? including null, and the constructor restores it through
        // readValue and a safe cast.
        parcel.writeValue(isRecalculate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<TextValue> {
        override fun createFromParcel(parcel: Parcel): TextValue {
            return TextValue(parcel)
        }

        override fun newArray(size: Int): Array<TextValue?> {
            return arrayOfNulls(size)
        }
    }
}
