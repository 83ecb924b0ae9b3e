/*
 * Holds a loan applicant's personal, address, employment, policy and nominee details as mutable
 * properties and lets them cross Android component boundaries through a Parcel. writeToParcel
 * flattens every property into the parcel in declaration order, and Creator rebuilds an instance
 * by reading the same sequence and passing the values positionally to the constructor. The two
 * sequences must stay aligned: adding, removing or reordering a property needs a matching change
 * in both, or values shift into the wrong fields.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so LoanDetail() builds an empty record; the two policy_applicant
 * fields are the only nullable ones.
 */
data class LoanDetail(

    var first_name: String = "",
    var middle_name: String = "",
    var last_name: String = "",
    var birth_date: String = "",
    var gender: String = "",
    var email: String = "",
    var mobile: String = "",
    var address_1: String = "",
    var address_2: String = "",
    var pincode: String = "",
    var city_name: String = "",
    var state_name: String = "",
    var employment_type: String = "",
    var salary: Long = 0,
    var office_pincode: String = "",
    var pan_number: String = "",
    var father_name: String = "",
    var mother_name: String = "",
    var marital_status: String = "",
    var highest_education: String = "",
    var current_address_type: String = "",
    var altr_mobile_no: String = "",
    var is_borrower_primary_holder: Boolean = true,

    var policy_applicant_name: String? = "",
    var policy_applicant_mobile: String? = "",

    var preferred_language: String = "",
    var nominee_name: String = "",
    var nominee_mobile: String = "",

    var customer_consent: Boolean = true
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanDetail> = Creator()
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(first_name)
        out.writeString(middle_name)
        out.writeString(last_name)
        out.writeString(birth_date)
        out.writeString(gender)
        out.writeString(email)
        out.writeString(mobile)
        out.writeString(address_1)
        out.writeString(address_2)
        out.writeString(pincode)
        out.writeString(city_name)
        out.writeString(state_name)
        out.writeString(employment_type)
        out.writeLong(salary)
        out.writeString(office_pincode)
        out.writeString(pan_number)
        out.writeString(father_name)
        out.writeString(mother_name)
        out.writeString(marital_status)
        out.writeString(highest_education)
        out.writeString(current_address_type)
        out.writeString(altr_mobile_no)
        // Booleans are stored as 1 or 0 ints, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (is_borrower_primary_holder) 1 else 0)
        // These two may be null; writeString records the null so readString returns it, while the
        // non-null string properties are read back with !!.
        out.writeString(policy_applicant_name)
        out.writeString(policy_applicant_mobile)
        out.writeString(preferred_language)
        out.writeString(nominee_name)
        out.writeString(nominee_mobile)
        out.writeInt(if (customer_consent) 1 else 0)
    }


    class Creator : Parcelable.Creator<LoanDetail> {

        /**
         * Arguments bind by position, so readLong must stay fourteenth and the boolean reads
         * twenty-third and last, matching the parameter list.
         */
        override fun createFromParcel(parcel: Parcel): LoanDetail {
            // Fields are read back in the order writeToParcel wrote them
            return LoanDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Slots in the returned array start as null.
         */
        override fun newArray(size: Int): Array<LoanDetail?> {
            return arrayOfNulls(size)
        }
    }
}
