/*
 * Holds one RTO as a parcelable record, built either from an Rto DTO or from a parcel, with a
 * lastClick timestamp that clickedNow refreshes by returning a copy. Fields are written and read
 * in the same fixed order, so writeToParcel and the parcel constructor must change together.
 */
package `in`.drarovia.quickinsure.model.constants

import android.os.Parcel
import android.os.Parcelable
import java.util.GregorianCalendar

data class RTOEntity(
    val id: String,
    val name: String?,
    val city: String?,
    val state: String?,
    val zone: String?,
    val custom_zone: String?,
    val lastClick: Long = 0)
    : Parcelable{

    // A missing id falls back to the current time in millis
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: GregorianCalendar().timeInMillis.toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()) {}

    /**
     * Entities built from a DTO get the default lastClick of 0.
     */
    constructor(rtoDTO: Rto) : this(
        rtoDTO.refId,
        rtoDTO.name,
        rtoDTO.city,
        rtoDTO.state,
        rtoDTO.zone,
        rtoDTO.custom_zone)

    fun clickedNow(): RTOEntity {
        // Returns a new instance instead of updating this one, since every field is val.
        return RTOEntity(id,name,city,state,zone,custom_zone,GregorianCalendar().timeInMillis)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zone)
        parcel.writeString(custom_zone)
        // Written last, so the parcel constructor reads it with readLong after the five nullable
        // strings.
        parcel.writeLong(lastClick)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RTOEntity>{
        override fun createFromParcel(parcel: Parcel): RTOEntity {
            return RTOEntity(parcel)
        }

        override fun newArray(size: Int): Array<RTOEntity?> {
            return arrayOfNulls(size)
        }
    }
}
