/*
 * Holds one lead's contact, vehicle, policy and status-history strings, with the SerializedName
 * keys mapping snake_case JSON names onto the properties. It can be passed between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order, because a Parcel carries no field names. Two helpers return the mobile and WhatsApp
 * strings with a country prefix added.
 */
package `in`.drarovia.quickinsure.model.nortadex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeadDetails(

    val id: String? = null,

    val name: String? = null,

    val pincode: String? = null,

    val mobile: String? = null,

    @SerializedName("whatsapp_mobile")
    val whatsappMobile: String? = null,

    @SerializedName("registration_number")
    val registrationNo: String? = null,

    @SerializedName("car_type")
    val carType: String? = null,

    val make: String? = null,

    val model: String? = null,

    @SerializedName("sub_model")
    val subModel: String? = null,

    @SerializedName("policy_expiry")
    val policyExpiry: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("scheduled_at")
    val scheduledAt: String? = null,

    val state: String? = null,

    @SerializedName("quotation_id")
    val quotationId: String? = null,

    @SerializedName("call_id")
    val callId: String? = null,

    @SerializedName("policy_type")
    val policyType: String? = null,

    @SerializedName("status_history")
    val statusHistory: List<LeadStatusHistory>? = null,

) : Parcelable  {

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when it rebuilds the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeadDetails> {
            override fun createFromParcel(parcel: Parcel): LeadDetails {
                // Reads the seventeen strings in the exact order that writeToParcel writes them.
                // Swapping two lines on either side would silently put values into the wrong
                // fields.
                return LeadDetails(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    pincode = parcel.readString(),
                    mobile = parcel.readString(),
                    whatsappMobile = parcel.readString(),
                    registrationNo = parcel.readString(),
                    carType = parcel.readString(),
                    make = parcel.readString(),
                    model = parcel.readString(),
                    subModel = parcel.readString(),
                    policyExpiry = parcel.readString(),
                    createdAt = parcel.readString(),
                    scheduledAt = parcel.readString(),
                    state = parcel.readString(),
                    quotationId = parcel.readString(),
                    callId = parcel.readString(),
                    policyType = parcel.readString(),
                    statusHistory = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<LeadStatusHistory>(size).apply {
                            // The presence flag is read first. Only when it is nonzero is the next
                            // int taken as the entry count, and each entry is then read by
                            // LeadStatusHistory's creator.
                            repeat(size) {
                                add(LeadStatusHistory.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<LeadDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Prefixes 10-digit numbers with +91 and 12-digit numbers with +
    private fun processNumber(number: String?): String {

        // Chooses by length alone, without checking that the characters are digits. "0123456789"
        // becomes "+910123456789", and the 12-character "910123456789" becomes "+910123456789". An
        // 11-character string, or an already prefixed "+910123456789", is returned unchanged. Null
        // gives an empty string, never null.
        return when (number?.length) {
            null -> ""
            10 -> "+91$number"
            12 -> "+$number"
            else -> number

        }


    }

    /**
     * Goes through processNumber, as processedWhatsappNumber does, so the result is never null.
     */
    fun processedMobile(): String {

        return processNumber(mobile)

    }

    fun processedWhatsappNumber(): String {

        return processNumber(whatsappMobile)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(pincode)
        dest.writeString(mobile)
        dest.writeString(whatsappMobile)
        dest.writeString(registrationNo)
        dest.writeString(carType)
        dest.writeString(make)
        dest.writeString(model)
        dest.writeString(subModel)
        dest.writeString(policyExpiry)
        dest.writeString(createdAt)
        dest.writeString(scheduledAt)
        dest.writeString(state)
        dest.writeString(quotationId)
        dest.writeString(callId)
        dest.writeString(policyType)

        // Writes 0 for a null list. Otherwise it writes 1, then the size, then each entry. The
        // flag lets a null list and an empty list come back as different values.
        statusHistory.let {
            if(it == null){
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach {status ->
                    status.writeToParcel(dest, flags)
                }
            }
        }


    }

    override fun describeContents(): Int {
        return 0
    }

}
