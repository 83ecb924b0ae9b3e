/*
 * Checks a field's input against a rule chosen by type: a regex that must match the whole value,
 * an address whose five parts must all be filled, or a date that must fall strictly between a
 * start and an end bound. The bounds come from date_validation_type and the date string. That
 * string holds either a fixed dd-MM-yyyy date or a unit and count such as year_18, which the
 * app.util3 helpers turn into a Calendar. The class is Parcelable and writes and reads its four
 * strings in one order.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import android.os.Parcel
import android.os.Parcelable
import app.util3.minusDays
import app.util3.minusMonths
import app.util3.minusYears
import app.util3.parseDate
import app.util3.addDays as plusDays
import app.util3.addMonths as plusMonths
import app.util3.addYears as plusYears
import com.google.gson.Gson
import `in`.drarovia.quickinsure.model.health.RegistrationAddress
import java.util.Calendar

data class FieldValidation(
    val type: String?,
    val date_validation_type: String? = null,
    val date: String? = null,
    val regex: String? = null
) : Parcelable {
    constructor(regex: String) : this(
        "regex", null, null, regex
    )

    /**
     * For before, the end bound is the pattern counted backward. For after, it is 100 years ahead.
     * For range, it is the second |-separated part or else 100 years ahead. Other types give null.
     */
    fun getEndDate() : Calendar? {
        val dates = date?.split("|")
        when (date_validation_type) {
            "before" -> return getValidationDate(isAfterDate = false)
            "after" -> return plusYears(100)
            "range" -> return getValidationDate(dates?.getOrNull(1)) ?: plusYears(100)
            else -> return null
        }
    }

    /**
     * For before, the start bound is 100 years back. For after, it is the pattern counted forward.
     * For range, it is the first |-separated part, so 01-01-1990|01-01-2005 starts at 01-01-1990,
     * or else 100 years back.
     */
    fun getStartDate() : Calendar? {
        val dates = date?.split("|")
        when (date_validation_type) {
            "before" -> return minusYears(100)
            "after" -> return getValidationDate(isAfterDate = true)
            "range" -> return getValidationDate(dates?.getOrNull(0)) ?: minusYears(100)
            else -> return null
        }
    }

    /**
     * A full dd-MM-yyyy string is parsed as it stands. Otherwise the number after the first
     * underscore is applied as years, months or days, forward when isAfterDate is true and
     * backward when false. For example, year_18 with isAfterDate false gives minusYears(18).
     */
    fun getValidationDate(datePattern: String? = date, isAfterDate: Boolean = true) : Calendar? {
        datePattern ?: return null

        val strDays = datePattern.split("_").getOrNull(1)
        val days = strDays?.toInt()
        if (Regex("^\\d{2}-\\d{2}-\\d{4}\$").matches(datePattern)) {
            return datePattern.parseDate("dd-MM-yyyy")
        } else {
            try {
                // Year is tested before month and day, so the first word found in that order picks
                // the unit, and a missing count yields null.
                if (datePattern.contains("year")) {
                    return if (isAfterDate) {
                        days?.let { plusYears(it) }
                    } else {
                        days?.let { minusYears(it) }
                    }
                } else if (datePattern.contains("month")) {
                    return if (isAfterDate) {
                        days?.let { plusMonths(it) }
                    } else {
                        days?.let { minusMonths(it) }
                    }
                } else if (datePattern.contains("day")) {
                    return if (isAfterDate) {
                        days?.let { plusDays(it) }
                    } else {
                        days?.let { minusDays(it) }
                    }
                }
            } catch (e: Exception) {
                return null
            }
            // A pattern that names none of year, month or day gives no date.
            return null
        }
    }

    /**
     * Null input fails. Regex and date rules return their own result. An address rule returns
     * false on a gap and otherwise falls through to true, and any other type passes.
     */
    fun validate(value: String?, address: RegistrationAddress? = null) : Boolean {
        value ?: return false

        if (this.type == "regex" && this.regex != null) {
            return Regex(this.regex).matches(value)
        } else if (type.equals("address")) {
            // A passed address wins. Otherwise value is read as JSON, and an unreadable value
            // becomes a new RegistrationAddress that still goes through the blank check.
            var addressObj = address ?:
            try {
                Gson().fromJson(value, RegistrationAddress::class.java)
            } catch (e: Throwable) {
                null
            } ?: RegistrationAddress()
            val address1 = addressObj.address_1
            val address2 = addressObj.address_2
            val pinCode = addressObj?.pincode
            val state = addressObj?.state
            val city = addressObj?.city
            // Each of the five parts must be non-blank, so one missing part fails the whole
            // address.
            if (address1.isNullOrBlank() || address2.isNullOrBlank() || pinCode.isNullOrBlank() || state.isNullOrBlank() || city.isNullOrBlank()) {
                return false
            }
        }
        // For before with year_18, a date passes only if it lies strictly after 100 years back and
        // strictly before 18 years back, so a date equal to either bound fails.
        if (this.type == "date") {
            // An unparsable value or a null end bound lands in the catch and gives false.
            return try {
                val date = value.parseDate("dd-MM-yyyy")!!
                val startDate = getStartDate()
                startDate != null && date > startDate && date < getEndDate()!!
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return true
    }

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(date_validation_type)
        parcel.writeString(date)
        parcel.writeString(regex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldValidation> {
        override fun createFromParcel(parcel: Parcel): FieldValidation {
            return FieldValidation(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FieldValidation?> {
            return arrayOfNulls(size)
        }
    }
}
