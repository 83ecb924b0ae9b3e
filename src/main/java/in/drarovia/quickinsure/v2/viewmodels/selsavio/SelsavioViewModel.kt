/*
 * Holds the city and garage the user has picked, passes lead and search calls straight to
 * SelsavioRepository, and checks a lead form before sending it. validateAndCreateLead checks its
 * fields in a fixed order and returns the first error message. If all checks pass, it builds a
 * SubmitCustomerDetails from the form, the selected city and garage, and the chosen insurer id. It
 * then passes the result to the callback as a ClaimLeadRequest.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.selsavio

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.selsavio.AMCityEntity
import `in`.drarovia.quickinsure.model.selsavio.AMGarageEntity
import `in`.drarovia.quickinsure.model.gomechanic.SubmitCustomerDetails
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.repositories.SelsavioRepository

class SelsavioViewModel(private val repository: SelsavioRepository) : ReportViewModel() {

    /**
     * Must hold a value before validateAndCreateLead can succeed; selectedGarage is never checked
     * and may be passed on as null.
     */
    val selectedCity: MutableLiveData<AMCityEntity?> by lazy { MutableLiveData(null) }
    val selectedGarage: MutableLiveData<AMGarageEntity?> by lazy { MutableLiveData(null) }

    /**
     * Read through a getter, so it reaches insurers at call time even though insurers is declared
     * further down.
     */
    val insuranceList get() = insurers

    /**
     * Each call hands the repository a new MutableLiveData rather than one held by this view
     * model.
     */
    fun createLeadRequest(request: ClaimLeadRequest) = repository.createLead(MutableLiveData(), request)

    fun getLeadDetails(claimNumber: String) =
            repository.getLeadDetails(MutableLiveData(), claimNumber)

    fun getLeadList() = repository.getLeadList(MutableLiveData())

    fun searchCity(query: String) = repository.searchCityByName(query)

    fun searchGarage(query: String) = repository.searchGarageByAddress(query)

    fun validateAndCreateLead(
            title: String?,
            name: String?,
            mobileNumber: String?,
            email: String?,
            firstLetters: String?,
            secondLetters: String?,
            thirdLetters: String?,
            digits: String?,
            insuranceTypePosition: Int,
            successCallback: (body: ClaimLeadRequest) -> Unit
    ): String? {
        // The first failing branch wins and its message is returned. The name needs at least two
        // whitespace-separated parts: "Asha Rao" gives 2 and passes, "Asha" gives 1 and fails, and
        // null counts as 0.
        return when {
            title.isNullOrBlank() -> {
                "Please select proper title"
            }
            (name?.split("\\s+".toRegex(), 2)?.size ?: 0) < 2 -> {
                "Please enter full name"
            }
            // Needs exactly ten characters, all digits, so "98765 4321" fails on the space.
            mobileNumber.isNullOrBlank() || !(TextUtils.isDigitsOnly(mobileNumber)) || mobileNumber.length != 10 -> {
                "Please enter 10 digit mobile number"
            }
            email.isNullOrBlank() || !(Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$").matches(
                    email
                )) -> {
                "Please enter valid email"
            }
            // State code and series part must consist of letters only.
            firstLetters.isNullOrBlank() || !firstLetters.all { it.isLetter() } -> {
                "Please enter proper state code in registration number"
            }
            // Only digits are required here; the length is not checked.
            secondLetters.isNullOrBlank() || !(TextUtils.isDigitsOnly(
                    secondLetters
            )) -> {
                "Please enter proper rto code in registration number"
            }
            thirdLetters.isNullOrBlank() || !thirdLetters.all { it.isLetter() } -> {
                "Please enter proper registration number"
            }
            // Any number of digits is accepted.
            digits.isNullOrBlank() || !(TextUtils.isDigitsOnly(digits)) -> {
                "Please enter proper registration number"
            }
            selectedCity.value == null -> {
                "Please select customer city"
            }
            // Position 0 is the placeholder entry. With 20 entries, only positions 1 to 19 pass.
            insuranceTypePosition == 0 || insuranceTypePosition + 1 > insuranceList.size -> {
                "Please select you the name of current insurer"
            }
            else -> {
                // Reached only after every check has passed, so all the string fields here are
                // non-blank.
                val submitCustomerDetails = SubmitCustomerDetails()
                submitCustomerDetails.setCity(selectedCity.value)
                submitCustomerDetails.setGarage(selectedGarage.value)
                submitCustomerDetails.customer_title = title
                submitCustomerDetails.customer_name = name
                submitCustomerDetails.customer_number = mobileNumber
                submitCustomerDetails.customer_email = email
                // The parts are joined without separators: "MH", "12", "AB" and "1234" give
                // "MH12AB1234".
                submitCustomerDetails.registration_no = firstLetters + secondLetters + thirdLetters + digits
                submitCustomerDetails.pos_number = GlobalData.getInstance().posCode
                submitCustomerDetails.resourceType = "selsavio"
                // A position maps straight to an index in insurers, so position 3 yields the id
                // "3".
                submitCustomerDetails.insuranceId =
                        insuranceList[insuranceTypePosition].second
                // The callback runs synchronously, before this method returns.
                successCallback(
                        ClaimLeadRequest(
                                submitCustomerDetails
                        )
                )
                // A null return means the form was valid and the callback has already been called.
                null
            }
        }
    }

    /**
     * Index 0 is a placeholder with an empty id, which the position check rejects; ids elsewhere
     * equal their index.
     */
    private val insurers = listOf(
            Pair("Select Insurer", ""),
            Pair("Reliance", "1"),
            Pair("Bajaj", "2"),
            Pair("GoDigit", "3"),
            Pair("National", "4"),
            Pair(
                    "Future Generali", "5"
            ),
            Pair("Raheja QBE", "6"),
            Pair("Kotak", "7"),
            Pair("SBI General", "8"),
            Pair("Liberty", "9"),
            Pair("TATA AIG", "10"),
            Pair("Edelweiss", "11"),
            Pair("Royal Sundaram", "12"),
            Pair("Chola Mandalam", "13"),
            Pair("Magma", "14"),
            Pair("Acko", "15"),
            Pair("Navi", "16"),
            Pair("Oriental", "17"),
            Pair("United", "18"),
            Pair("Others", "19")
    )


}
