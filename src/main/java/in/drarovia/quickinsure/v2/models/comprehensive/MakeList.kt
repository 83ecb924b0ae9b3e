package `in`.drarovia.quickinsure.v2.models.comprehensive

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

//Data model by providing information about the make of a vehicle.
@Parcelize
data class MakeList(
    var id: String = "",
    @SerializedName("name")
    var make: String = "",
    var logo: String = "",
    var index : Int = 0
): Parcelable
