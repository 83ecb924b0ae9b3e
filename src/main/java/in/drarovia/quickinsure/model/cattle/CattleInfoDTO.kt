/*
 * Holds one animal's details, with Gson mapping the snake_case JSON keys, and carries them between
 * Android components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nullable primitives and the image list are each preceded by an int
 * presence flag. The update methods return new instances with only the named fields replaced and
 * leave the receiver unchanged.
 */
package `in`.drarovia.quickinsure.model.cattle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.add.AssetAttributes

data class CattleInfoDTO(
    val id: String? = null,
    val category: String? = null,
    val breed: String? = null,
    val identifier: String? = null,
    val age: Int? = null,
    @SerializedName("daily_milk_yield") val dailyMilkYield: Int = 0,
    val hypothecated: Boolean? = null,
    @SerializedName("hypothecation_institution") val financierName: String? = null,
    val vaccinated: Boolean? = null,
    val insured_value: Double? = null,
    val partner_reference_number: String? = null,
    val disease_history: String? = null,
    val current_disease: String? = null,
    val score: String? = null,
    @SerializedName("assets") val images: ArrayList<AssetAttributes>? = null,
    val remark: String? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null), matching writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        kotlin.run {
            // Mirrors the image block in writeToParcel: presence flag, then a count, then that
            // many parcelables, loaded with this class's class loader.
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AssetAttributes?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CattleInfoDTO::class.java.classLoader))
                }
                // The cast only changes the compile-time element type; no element is checked, so a
                // null read from the parcel stays in the list.
                @Suppress("UNCHECKED_CAST")
                list as ArrayList<AssetAttributes>
            }
        },
        parcel.readString()
    )

    /**
     * Arguments are positional, so this order must match the CattleIndexInfo constructor's
     * parameter order.
     */
    fun toCattleIndexInfo(): CattleIndexInfo = CattleIndexInfo(this.identifier, this.breed, this.category)

    /**
     * Every other field is passed through positionally, so adding or reordering a constructor
     * parameter means updating this call; the images list reference is shared with the original,
     * not duplicated.
     */
    fun updateHypothecatedAndFinancier(hypothecated: Boolean?, financierName: String?): CattleInfoDTO {
        return CattleInfoDTO(
            this.id, this.category, this.breed, this.identifier, this.age, this.dailyMilkYield,
            hypothecated, financierName, this.vaccinated, this.insured_value,
            this.partner_reference_number, this.disease_history, this.current_disease,
            this.score, this.images, this.remark
        )
    }

    /**
     * Passing null clears the value, which writeToParcel then records as a 0 presence flag with no
     * double after it.
     */
    fun updateInsuredValue(insuredValue : Double?) : CattleInfoDTO {
        return CattleInfoDTO(
            this.id, this.category, this.breed, this.identifier, this.age, this.dailyMilkYield,
            this.hypothecated, this.financierName, this.vaccinated, insuredValue,
            this.partner_reference_number, this.disease_history, this.current_disease,
            this.score, this.images, this.remark
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay in step with the parcel constructor, or every later field is
     * misread. For example, age = 5 writes 1 then 5, while a null age writes only 0, because the
     * reader checks the flag before reading a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        parcel.writeString(breed)
        parcel.writeString(identifier)
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        // dailyMilkYield is non-nullable, so it is written without a presence flag, and the reader
        // takes the next int directly.
        parcel.writeInt(dailyMilkYield)
        if (hypothecated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints 1 or 0, and the constructor turns them back with != 0.
            parcel.writeInt(if (hypothecated) 1 else 0)
        }
        parcel.writeString(financierName)
        if (vaccinated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (vaccinated) 1 else 0)
        }
        if (insured_value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(insured_value)
        }
        parcel.writeString(partner_reference_number)
        parcel.writeString(disease_history)
        parcel.writeString(current_disease)
        parcel.writeString(score)
        // For two images this writes 1, 2, then each element in list order.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (parcelable in images) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        parcel.writeString(remark)
    }

    /**
     * Android looks up this CREATOR to rebuild instances and arrays from a parcel; naming the
     * companion CREATOR exposes it as the static field that lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<CattleInfoDTO> {
        override fun createFromParcel(parcel: Parcel): CattleInfoDTO {
            return CattleInfoDTO(parcel)
        }

        override fun newArray(size: Int): Array<CattleInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
