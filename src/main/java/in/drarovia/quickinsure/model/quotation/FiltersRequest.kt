/*
 * Wraps a filter map inside a FiltersRequestBody so it can travel as Serializable or Parcelable.
 * Gson first serializes the map to a JSON string.
 */
package `in`.drarovia.quickinsure.model.quotation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson

import java.io.Serializable
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

data class FiltersRequest(val quotation : FiltersRequestBody) : Serializable, Parcelable {
    /**
     * A null map is replaced by an empty map, so preferences holds "{}" rather than the text null.
     */
    constructor(map: LinkedHashMap<String, HashSet<String>>?): this(
        quotation = FiltersRequestBody(Gson().toJson(map ?: HashMap<String, HashSet<String>>()))
    )
    /**
     * Delegates to the body, so the parcel layout is exactly FiltersRequestBody's, and
     * createFromParcel reads it back the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        quotation.writeToParcel(dest, flags)
    }

    override fun describeContents()=0

    companion object CREATOR : Parcelable.Creator<FiltersRequest> {
        override fun createFromParcel(parcel: Parcel): FiltersRequest=
                FiltersRequest(FiltersRequestBody.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<FiltersRequest?> {
            return arrayOfNulls(size)
        }

    }
}
