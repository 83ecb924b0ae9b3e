/*
 * Holds travel quote inputs that Gson maps from JSON and that are copied through a Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package `in`.drarovia.quickinsure.v2.models.travel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.travel.TravelAgeHash

data class TravelQuotationDetails(
    var birth_date : String = "",
    var destination : ArrayList<String> = ArrayList(),
    @SerializedName("age_hash") var travelAgeHash : TravelAgeHash = TravelAgeHash(),
    var traveller_ages : ArrayList<String>? = ArrayList(),
    @SerializedName("created_by_quickinsure") var createdByQuickinsure : Boolean = false
) :
    Parcelable {

    override fun describeContents() : Int = 0

    /**
     * Field order here is the Parcel layout, so adding or reordering a field means changing
     * createFromParcel the same way.
     */
    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(birth_date)
        out.writeStringList(destination)
        out.writeSerializable(travelAgeHash)
        out.writeStringList(traveller_ages)
        // The flag is stored as an int: true becomes 1 and false becomes 0, and the reader treats
        // any nonzero value as true.
        out.writeInt(if (createdByQuickinsure) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TravelQuotationDetails> {
        override fun createFromParcel(parcel : Parcel) : TravelQuotationDetails =
            TravelQuotationDetails(parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readSerializable() as TravelAgeHash, parcel.createStringArrayList(), parcel.readInt() != 0)

        override fun newArray(size : Int) : Array<TravelQuotationDetails?> = arrayOfNulls(size)
    }
}
