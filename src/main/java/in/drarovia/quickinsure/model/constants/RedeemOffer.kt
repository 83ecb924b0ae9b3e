/*
 * Moves redeem offer values across a Parcel, writing a presence flag before each nullable field: 0
 * means null, and 1 means a value follows. The Creator reads flags and values in exactly the order
 * writeToParcel writes them, so reordering one side corrupts every field after the change.
 */
package `in`.drarovia.quickinsure.model.constants

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills signatureUrl from the signature_url JSON key; the other fields use their own names.
 */
data class RedeemOffer(var points: Double? = 0.0,
                       var cash_reward: Double? = 0.0,
                       var can_redeem: Boolean? = null,
                       var maturity_tenure: HashMap<String, String>? = null,
                       @SerializedName("signature_url") var signatureUrl: String? = null): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemOffer> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (points == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(points!!)
        }
        if (cash_reward == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(cash_reward!!)

        }
        if (can_redeem == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The Boolean is encoded as a second int, so true is written as flag 1 followed by 1.
            parcel.writeInt(if (can_redeem!!) 1 else 0)
        }
        if (maturity_tenure == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The map size comes before its pairs so the reader knows how many key and value
            // strings to read; a two-entry map writes 1, then 2, then four strings.
            parcel.writeInt(maturity_tenure!!.size)
            for (mapItem in maturity_tenure!!) {
                parcel.writeString(mapItem.key)
                parcel.writeString(mapItem.value)
            }
        }
        parcel.writeString(signatureUrl)
    }

    class Creator : Parcelable.Creator<RedeemOffer> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RedeemOffer {
            val points: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val cash: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val isAvail: Boolean? = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)

            var maturity: HashMap<String, String>? = null
            if (parcel.readInt() != 0) {
                val maturitySize = parcel.readInt()
                maturity = HashMap(maturitySize)
                // The cast allows readString's nullable results to be stored; each pass reads a
                // key and then its value.
                for (i in 0 until maturitySize)
                    (maturity as HashMap<String?, String?>)[parcel.readString()] = parcel.readString()
            }
            val sign = parcel.readString()
            return RedeemOffer(points, cash, isAvail, maturity, sign)
        }

        override fun newArray(size: Int): Array<RedeemOffer?> {
            return arrayOfNulls(size)
        }

    }
}
