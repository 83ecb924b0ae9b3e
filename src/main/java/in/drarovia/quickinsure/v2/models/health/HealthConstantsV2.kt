/*
 * Holds sum-insured options, deductibles, relationship id pairs, quote filters and a version
 * string, filled by Gson and made Parcelable by hand. writeToParcel and the Parcel constructor
 * must handle the fields in one fixed order: each list or map as a count followed by its items,
 * then the filter list, then version. For example, two sum-insured entries, no deductibles and one
 * relationship pair are written as 2, entry, entry, 0, 1, key, value, then the filters and the
 * version.
 */
package `in`.drarovia.quickinsure.v2.models.health

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.drarovia.quickinsure.v2.models.common.SumInsuredV2

import java.util.ArrayList
import java.util.HashMap

data class HealthConstantsV2(
        @SerializedName("health_sum_insured_list")
        var sumInsuredList:ArrayList<SumInsuredV2> = ArrayList(),
        var deductible_list:ArrayList<SumInsuredV2> = ArrayList(),
        var relationship_ids: HashMap<String,String> = HashMap(),
        @SerializedName("health_quote_filters")
        val healthQuoteFilters:ArrayList<String>?=null,
        var version:String = ""
): Parcelable {
    /**
     * Items are read through SumInsuredV2.CREATOR directly because writeToParcel calls each item's
     * own writeToParcel rather than writeParcelable.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { count ->
                ArrayList<SumInsuredV2>(count).apply {
                    repeat(count) { add(SumInsuredV2.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt().let { count ->
                ArrayList<SumInsuredV2>(count).apply {
                    repeat(count) { add(SumInsuredV2.CREATOR.createFromParcel(parcel)) }
                }
            },
            // Entries are stored as key/value string pairs after their count
            parcel.readInt().let { count ->
                HashMap<String?, String?>(count).apply {
                    repeat(count) { put(parcel.readString(), parcel.readString()) }
                } as HashMap<String, String>
            },
            parcel.createStringArrayList(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sumInsuredList.size)
        for (sumInsured in sumInsuredList) {
            sumInsured.writeToParcel(parcel, flags)
        }
        parcel.writeInt(deductible_list.size)
        for (deductible in deductible_list) {
            deductible.writeToParcel(parcel, flags)
        }
        parcel.writeInt(relationship_ids.size)
        for ((key, value) in relationship_ids) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeStringList(healthQuoteFilters)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthConstantsV2> {
        override fun createFromParcel(parcel: Parcel): HealthConstantsV2 {
            return HealthConstantsV2(parcel)
        }

        override fun newArray(size: Int): Array<HealthConstantsV2?> {
            return arrayOfNulls(size)
        }
    }
}
