/*
 * Pairs a dependent key with a list of values and makes the pair Parcelable, writing and reading
 * the two parts in the same fixed order.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FieldCondition(
    @SerializedName("dependent_key") val dependentKey: String?,
    @SerializedName("values") val values: List<String>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dependentKey)
        // The list is read back with createStringArrayList, so it returns as an ArrayList, or null
        // if null was written.
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldCondition> {
        override fun createFromParcel(parcel: Parcel): FieldCondition {
            return FieldCondition(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<FieldCondition?> {
            return arrayOfNulls(size)
        }
    }
}
