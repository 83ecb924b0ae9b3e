/*
 * Describes one extra input field and lets Android pass it between components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel handle the fields in the same fixed order. Each
 * nullable list or object is preceded by an int flag that is 0 for null and 1 for present. The
 * reader relies on that flag to decide whether to read anything more for that field.
 */
package `in`.drarovia.quickinsure.model.add

import android.os.Parcel
import android.os.Parcelable

import `in`.drarovia.quickinsure.model.dynamicProducts.FieldCondition
import `in`.drarovia.quickinsure.model.dynamicProducts.FieldValidation
import `in`.drarovia.quickinsure.v2.models.common.TextValue

data class AdditionalInput(
    val name: String?,
    val tnc: String?,
    val key: String?,
    val type: String?,
    val value: ArrayList<TextValue>?,
    val description: String? = null,
    val pdf_url: String? = null,
    val validation: FieldValidation? = null,
    val visibility: FieldCondition? = null
) : Parcelable {

    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_NUMBER = "numeric"
        const val TYPE_DROPDOWN = "dropdown"
        const val TYPE_DATE = "date"
        const val TYPE_FUTURE_DATE = "futuredate"


        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalInput> {
            // Elements are read as written, null entries included
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AdditionalInput =
                AdditionalInput(
                    name = parcel.readString(),
                    tnc = parcel.readString(),
                    key = parcel.readString(),
                    type = parcel.readString(),
                    value = if (parcel.readInt() != 0) {
                        // Reached only when writeToParcel wrote flag 1, so the next int is the
                        // element count; for example, 2 is followed by exactly two TextValue
                        // parcelables.
                        val count = parcel.readInt()
                        ArrayList<TextValue?>(count).apply {
                            for (i in 0 until count) {
                                // AdditionalInput's class loader is used to load the TextValue
                                // class named in the parcel.
                                add(parcel.readParcelable<TextValue>(AdditionalInput::class.java.getClassLoader()))
                            }
                        } as ArrayList<TextValue>
                    } else null,
                    description = parcel.readString(),
                    pdf_url = parcel.readString(),
                    validation = if (parcel.readInt() != 0) FieldValidation.CREATOR.createFromParcel(parcel) else null,
                    visibility = if (parcel.readInt() != 0) FieldCondition.CREATOR.createFromParcel(parcel) else null
                )

            // Gives Android an all-null array of the requested size when it unparcels arrays of
            // this type.
            override fun newArray(size: Int): Array<AdditionalInput?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int = 0

    /**
     * Any change to the order or to the flag ints here must also be made in createFromParcel, or
     * later fields are read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {

            writeString(name)
            writeString(tnc)
            writeString(key)
            writeString(type)
            if (value == null) {
                writeInt(0)
            } else {
                // Layout is flag 1, then size, then each element with its class name.
                writeInt(1)
                writeInt(value.size)
                value.forEach { writeParcelable(it, flags) }
            }
            writeString(description)
            writeString(pdf_url)


            if (validation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Written inline without a class name, so reading goes straight through
                // FieldValidation.CREATOR.
                validation.writeToParcel(out, flags)
            }

            if (visibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                visibility.writeToParcel(out, flags)
            }

        }
    }


}
