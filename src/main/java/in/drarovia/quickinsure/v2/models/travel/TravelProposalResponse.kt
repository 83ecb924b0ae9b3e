/*
 * Wraps one TravelInsurance as data so it can travel between Android components in a Parcel, with
 * writeToParcel and CREATOR.createFromParcel forming a matched pair.
 */
package `in`.drarovia.quickinsure.v2.models.travel

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.travel.TravelInsurance

class TravelProposalResponse(var data: TravelInsurance) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the object's class, which readParcelable needs along with this
        // class's loader to rebuild it.
        out.writeParcelable(data, flags)
    }

    override fun describeContents() : Int = 0

    companion object CREATOR : Parcelable.Creator<TravelProposalResponse> {
        override fun createFromParcel(parcel : Parcel) : TravelProposalResponse =
            TravelProposalResponse(parcel.readParcelable(TravelProposalResponse::class.java.classLoader)!!)

        override fun newArray(size : Int) : Array<TravelProposalResponse?> = arrayOfNulls(size)
    }

}
