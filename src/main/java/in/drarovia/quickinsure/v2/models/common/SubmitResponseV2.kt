/*
 * Wraps a nullable SubmitResponse so it can be passed through a Parcel. The single field is
 * written with writeParcelable and read back using this class's class loader.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.add.SubmitResponse

data class SubmitResponseV2(
        var data: SubmitResponse?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitResponseV2> = Creator()
    }

    class Creator : Parcelable.Creator<SubmitResponseV2> {
        /**
         * A null data survives the round trip, since writeParcelable records null and
         * readParcelable returns it without any assertion here.
         */
        override fun createFromParcel(input: Parcel) = SubmitResponseV2(
                input.readParcelable<SubmitResponse>(SubmitResponseV2::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<SubmitResponseV2?> = arrayOfNulls(size)
    }
}
