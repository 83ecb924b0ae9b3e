/*
 * Wraps a CommonResponse with an optional file path, read from JSON under the "file_path" key, so
 * the pair can travel through a Parcel. writeToParcel and Creator must keep the same order: the
 * nested parcelable first, then the path string.
 */
package `in`.drarovia.quickinsure.v2.models.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.CommonResponse

data class CommonResponseV2(
        var data: CommonResponse,

        @field:SerializedName("file_path")
        var filePath: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeParcelable(data, flags)
        output.writeString(filePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonResponseV2> = Creator()
    }

    class Creator : Parcelable.Creator<CommonResponseV2> {
        /**
         * Reads back in write order. A null nested value throws here because of the !! assertion.
         */
        override fun createFromParcel(input: Parcel) = CommonResponseV2(
                input.readParcelable<CommonResponse>(CommonResponseV2::class.java.classLoader)!!,
                input.readString()
        )

        override fun newArray(size: Int): Array<CommonResponseV2?> = arrayOfNulls(size)
    }
}
