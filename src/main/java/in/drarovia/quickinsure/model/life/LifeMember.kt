/*
 * Holds one insured person's details as a Gson-mapped data class that Android can pass between
 * components as a Parcelable. A member is built from JSON through the SerializedName keys, from a
 * LifeCustomer through the secondary constructor, or from a Parcel through CREATOR. writeToParcel
 * and createFromParcel share a fixed field order, and each must mirror the other exactly. Nullable
 * numbers and the Boolean carry a presence flag so that null survives the round trip.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.health.AnswersAttribute
import app.util3.getAgeInYears
import app.util3.parseDate

/**
 * JSON keys do not always match property names: "father_name" fills daddyName and "industry_type"
 * fills typeOfIndustry. Every field defaults to null, and answers is the only mutable property.
 */
data class LifeMember(
    @SerializedName("title") val title: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("married") val married: Boolean? = null,
    @SerializedName("nominee_dob") val nomineeDob: String? = null,
    @SerializedName("nominee_name") val nomineeName: String? = null,
    @SerializedName("nominee_relation") val nomineeRelation: String? = null,
    @SerializedName("relation") val relation: String? = null,
    @SerializedName("relationship_id") val relationshipId: String? = null,
    @SerializedName("sum_insured") val sumInsured: Int? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("occupation") val occupation: String? = null,
    @SerializedName("mother_name") val motherName: String? = null,
    @SerializedName("father_name") val daddyName: String? = null,
    @SerializedName("birth_place") val birthPlace: String? = null,
    @SerializedName("height") val height: String? = null,
    @SerializedName("weight") val weight: String? = null,
    @SerializedName("designation") val designation: String? = null,
    @SerializedName("organisation_name") val organisationName: String? = null,
    @SerializedName("office_address") val officeAddress: String? = null,
    @SerializedName("industry_type") val typeOfIndustry: String? = null,
    @SerializedName("number_of_children") val numberOfChildren: Int? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("age") val age: Int? = null,
    @SerializedName("answers") var answers: ArrayList<AnswersAttribute>? = null,
) : Parcelable {
    // Builds the member for the customer themselves: relation is always "Self", and fields the
    // customer does not supply stay null. Age is null when the birth date is null or does not
    // parse as yyyy-MM-dd (the form the customer's birth date is kept in).
    constructor(customer: LifeCustomer) : this(
        title = customer.title,
        firstName = customer.firstName,
        lastName = customer.lastName,
        gender = customer.gender,
        birthDate = customer.birthDate,
        relation = "Self",
        age = customer.birthDate.parseDate(
            "yyyy-MM-dd"
        )?.getAgeInYears()
    )

    // Joins the non-blank first and last names with one space, so first "Ana" and last "Rao" give
    // "Ana Rao", first "Ana" with a blank last name gives "Ana", and two null names give an empty
    // string.
    val fullName: String
        get() {
            val strb = StringBuilder()
            firstName?.let { name ->
                if (name.isNotBlank())
                    strb.append(firstName)
            }
            lastName?.let { name ->
                if (name.isNotBlank()) {
                    // The separator goes in only when a first name was already appended, so a
                    // member with only a last name gets no leading space.
                    if (strb.isNotEmpty())
                        strb.append(" ")
                    strb.append(lastName)
                }
            }
            return strb.toString()
        }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel code looks
         * for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LifeMember> =
            object : Parcelable.Creator<LifeMember> {
                // Kotlin evaluates these named arguments top to bottom, so the reads happen in
                // exactly the order writeToParcel writes. Adding or moving a field means changing
                // both methods. For a nullable number, a flag of 0 means null and no value
                // follows. Any other flag means the next int is the value. The married flag works
                // the same way, with a second int that is nonzero for true.
                override fun createFromParcel(`in`: Parcel): LifeMember {
                    return LifeMember(
                        title = `in`.readString(),
                        firstName = `in`.readString(),
                        lastName = `in`.readString(),
                        gender = `in`.readString(),
                        married = if (`in`.readInt() == 0) null else (`in`.readInt() != 0),
                        nomineeDob = `in`.readString(),
                        nomineeName = `in`.readString(),
                        nomineeRelation = `in`.readString(),
                        relation = `in`.readString(),
                        relationshipId = `in`.readString(),
                        sumInsured = if (`in`.readInt() == 0) null else `in`.readInt(),
                        order = if (`in`.readInt() == 0) null else `in`.readInt(),
                        occupation = `in`.readString(),
                        motherName = `in`.readString(),
                        daddyName = `in`.readString(),
                        birthPlace = `in`.readString(),
                        height = `in`.readString(),
                        weight = `in`.readString(),
                        designation = `in`.readString(),
                        organisationName = `in`.readString(),
                        officeAddress = `in`.readString(),
                        typeOfIndustry = `in`.readString(),
                        numberOfChildren = if (`in`.readInt() == 0) null else `in`.readInt(),
                        birthDate = `in`.readString(),
                        age = if (`in`.readInt() == 0) null else `in`.readInt(),
                        answers = if (`in`.readInt() == 0) null else
                            arrayListOf<AnswersAttribute>().apply {
                                // After the presence flag comes the element count, and then one
                                // parcelable per element, loaded with this class's class loader.
                                repeat(`in`.readInt()) {
                                    add(`in`.readParcelable(LifeMember::class.java.classLoader))
                                }
                            }
                    )
                }

                // Android uses this to allocate typed arrays when it unparcels a list or array of
                // members.
                override fun newArray(size: Int): Array<LifeMember?> {
                    return arrayOfNulls(size)
                }

            }
    }

    // Zero signals that no special objects such as file descriptors are carried.
    override fun describeContents(): Int {
        return 0
    }

    // Strings are written directly, because writeString handles null itself. Each Int or Boolean
    // is preceded by a 1 or 0 presence flag: sumInsured 500000 writes 1 then 500000, while a null
    // sumInsured writes just 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(gender)
        // married takes two ints when present (1, then 1 or 0 for the value) and a single 0 when
        // null, which is the shape createFromParcel expects.
        married?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(nomineeDob)
        dest.writeString(nomineeName)
        dest.writeString(nomineeRelation)
        dest.writeString(relation)
        dest.writeString(relationshipId)
        sumInsured?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        order?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(occupation)
        dest.writeString(motherName)
        dest.writeString(daddyName)
        dest.writeString(birthPlace)
        dest.writeString(height)
        dest.writeString(weight)
        dest.writeString(designation)
        dest.writeString(organisationName)
        dest.writeString(officeAddress)
        dest.writeString(typeOfIndustry)
        numberOfChildren?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(birthDate)
        age?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // The list is written as flag 1, then its size, then each answer through writeParcelable,
        // which records the element's class so that readParcelable can rebuild it. A null list
        // writes only 0, so it comes back as null rather than an empty list.
        answers?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { insertedAnswer ->
                dest.writeParcelable(insertedAnswer, flags)
            }
        } ?: dest.writeInt(0)

    }
}
