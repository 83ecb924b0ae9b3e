/*
 * Validates a customer lead form, builds a ClaimLeadRequest from it and passes lead, city and
 * garage lookups through to the repository. City and garage choices are held in LiveData that the
 * screen sets, and validateAndCreateLead reads them along with its arguments. Checks run in a
 * fixed order and return the first failure's message. On success the request goes to the callback
 * and null is returned.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.selsavio

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.selsavio.AMCityDTO
import `in`.drarovia.quickinsure.model.selsavio.AMCityEntity
import `in`.drarovia.quickinsure.model.selsavio.AMGarageDTO
import `in`.drarovia.quickinsure.model.selsavio.AMGarageEntity
import `in`.drarovia.quickinsure.model.gomechanic.SubmitCustomerDetails
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.repositories.SelsavioRepository

class SelsavioLeadViewModel(
    private val repository: SelsavioRepository
): ReportViewModel() {

    val selectedCity by lazy {
        MutableLiveData<AMCityEntity?>(null)
    }

    val selectedGarage by lazy{
        MutableLiveData<AMGarageEntity?>(null)
    }

    /**
     * Each display name is paired with the insurer id that is sent on; index 0 is a placeholder
     * with an empty id, which validation rejects.
     */
    val insuranceList = listOf<Pair<String, String>>(
        Pair("Select Insurer", ""),
        Pair("Reliance", "1"),
        Pair("Bajaj", "2"),
        Pair("GoDigit", "3"),
        Pair("National", "4"),
        Pair("Future Generali", "5"),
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
        Pair("Navi","16"),
        Pair("Oriental","17"),
        Pair("United","18"),
        Pair("Others","19"),
    )


    /**
     * Each call passes a new MutableLiveData, so separate calls do not share results through it.
     */
    fun createLeadRequest(request: ClaimLeadRequest) =
        repository.createLead(MutableLiveData(), request)

    fun getLeadDetails(
        claimNumber: String
    ) = repository.getLeadDetails(MutableLiveData(), claimNumber)

    fun getLeadList() = repository.getLeadList(MutableLiveData())

    /**
     * Returns the Retrofit Call itself, possibly null, so the caller decides how to run it and
     * handle the response.
     */
    fun searchCity(query: String): retrofit2.Call<ArrayList<AMCityDTO>>? {

        return repository.searchCityByName(query)
    }

    fun searchGarage(query: String): retrofit2.Call<ArrayList<AMGarageDTO>> {

        return repository.searchGarageByAddress(query)
    }

    fun validateAndCreateLead(
        titleSelected: String?,
        customerName: String?,
        mobileNumber: String?,
        email: String?,
        regCodePart1: String?,
        regCodePart2: String?,
        regCodePart3: String?,
        regCodePart4: String?,
        insuranceSelected: Int,
        successCallback: (ClaimLeadRequest) -> Unit
    ): String? {
        if (titleSelected.isNullOrBlank()) {
            return "Please select proper title"
        }
        // Splitting on whitespace with limit 2 gives two parts only when a separator exists, e.g.
        // "Asha Rao" passes and "Asha" fails.
        if (customerName == null || customerName.split("\\s+".toRegex(), limit = 2).size < 2) {
            return "Please enter full name"
        }
        // Exactly ten characters, each a digit.
        if (mobileNumber.isNullOrBlank() || !TextUtils.isDigitsOnly(mobileNumber) || mobileNumber.length != 10) {
            return "Please enter 10 digit mobile number"
        }
        // Requires a local part, one @, a domain and a final suffix of two to four characters.
        if (email.isNullOrBlank() || !Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$").matches(email)) {
            return "Please enter valid email"
        }
        // State code and series part must consist of letters only.
        if (regCodePart1.isNullOrBlank() || !regCodePart1.all { it.isLetter() }) {
            return "Please enter proper state code in registration number"
        }
        // The RTO code and the final number must be digits only, and no registration part has a
        // length limit.
        if (regCodePart2.isNullOrBlank() || !TextUtils.isDigitsOnly(regCodePart2)) {
            return "Please enter proper rto code in registration number"
        }
        if (regCodePart3.isNullOrBlank() || !regCodePart3.all { it.isLetter() }) {
            return "Please enter proper registration number"
        }
        if (regCodePart4.isNullOrBlank() || !TextUtils.isDigitsOnly(regCodePart4)) {
            return "Please enter proper registration number"
        }
        // A city is required but the garage is not, so selectedGarage may be null in the request.
        if (selectedCity.value == null) {
            return "Please select customer city"
        }
        // Index 0 is the "Select Insurer" placeholder and the upper bound keeps
        // insuranceList[insuranceSelected] in range; with 20 entries, 1..19 are accepted.
        if (insuranceSelected == 0 || insuranceSelected + 1 > insuranceList.size) {
            return "Please select you the name of current insurer"
        }

        val customerDetail = SubmitCustomerDetails()
        customerDetail.setCity(selectedCity.value)
        customerDetail.setGarage(selectedGarage.value)
        customerDetail.setCustomer_title(titleSelected)
        customerDetail.setCustomer_name(customerName)
        customerDetail.setCustomer_number(mobileNumber)
        customerDetail.setCustomer_email(email)
        // Parts are joined without separators, e.g. MH, 12, AB and 1234 give MH12AB1234.
        customerDetail.setRegistration_no(regCodePart1 + regCodePart2 + regCodePart3 + regCodePart4)
        // Taken from the GlobalData singleton rather than from the form.
        customerDetail.setPos_number(GlobalData.getInstance().posCode)
        customerDetail.setResourceType("selsavio")
        // Sends the id, not the name: index 3 gives "3" for GoDigit.
        customerDetail.setInsuranceId(insuranceList[insuranceSelected].second)

        val claimLeadRequest = ClaimLeadRequest(customerDetail)
        // The callback runs only after every check passes, before null is returned.
        successCallback.invoke(claimLeadRequest)

        return null
    }
}
