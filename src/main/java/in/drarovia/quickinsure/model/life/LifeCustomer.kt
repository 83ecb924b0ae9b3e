/*
 * Customer details that Gson maps from snake_case keys and that Parcelize lets Android pass
 * between components. Every field is nullable and defaults to null, so a partial record can still
 * be built.
 */
package `in`.drarovia.quickinsure.model.life

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.drarovia.quickinsure.model.add.RegAddressData
import kotlinx.parcelize.Parcelize

@Parcelize
data class LifeCustomer(
    @SerializedName("birth_date") val birthDate: String? = null,
    val gender: String? = null,
    val education: String? = null,
    val occupation: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val mobile: String? = null,
    @SerializedName("primary_email") val email: String? = null,
    @SerializedName("registration_address") val address: RegAddressData? = null,
    val title: String? = null,
    @SerializedName("annual_income") val annualIncome: String? = null
) : Parcelable {
    /**
     * Null names become empty, and trim removes the spare space: first "Jo" with a null last name
     * gives "Jo", and two null names give "".
     */
    fun fullName(): String = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
}
