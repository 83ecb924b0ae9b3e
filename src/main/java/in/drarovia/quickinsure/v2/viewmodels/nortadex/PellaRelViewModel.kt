/*
 * Holds the state of a lead's detail screen and sends its edits to the repository, returning each
 * result as LiveData. The lead id set through updateLeadId drives refreshLeadDetails, which fills
 * the shared response LiveData. The screen writes the status, remark, note and follow-up LiveData
 * fields, and updateStatus and scheduleFollowUp read them. availableStatuses must be set before
 * possibleRemarks, updateSelectedStatus or setDeleteStatus can find any remarks. Each submit
 * method checks its inputs first and, when a field is blank, returns a LiveData carrying only an
 * error instead of calling the repository.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.nortadex

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import `in`.drarovia.quickinsure.activity.vechileregno.ComprehensiveRepository
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.nortadex.LeadDetailsResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.repositories.nortadex.NortaDexRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import user.UserProvider
import app.util3.nullIfBlankOrNull

/**
 * Extends ReportViewModel, so the viewModelScope and liveData builders used below are tied to this
 * ViewModel's lifecycle.
 */
class PellaRelViewModel(
    val repository: NortaDexRepository
) : ReportViewModel() {

    ///////// STATE VARIABLES START /////////////
    val response = MutableLiveData<Resource<LeadDetailsResponse>>(Resource.loading(null))
    /**
     * Compose state rather than LiveData, so a composable that reads it recomposes when it
     * changes; it starts true.
     */
    val isCreateButtonVisible = mutableStateOf(true)
    /**
     * Maps each status name to its remarks; it is null until set from outside and reset to null by
     * refreshStatusData, in which case possibleRemarks is empty and updateSelectedStatus keeps the
     * current remark.
     */
    var availableStatuses: Map<String, List<String>>? = null
        set(value) {
            field = value
        }

    /**
     * A selected remark found in this list makes checkIfStatusIsRemovable report true, and
     * setDeleteStatus uses the first entry to pick a status; refreshStatusData clears it.
     */
    var lostRemarks = ArrayList<String>()
    var selectedStatus = MutableLiveData<String>()
    var selectedRemark = MutableLiveData<String>()
    var note = MutableLiveData<String>()
    var followUpDate = MutableLiveData<String>()
    var followUpTime = MutableLiveData<String>()
    /**
     * Starts empty, and updateLeadId stores an empty string for a null id; every repository call
     * below sends it through leadId.
     */
    private var _leadId: String = ""


    ///////// STATE VARIABLES END /////////////


    // Start of Public ViewState interfaces

    /**
     * Returns the list of remarks available for the selected status
     */
    val possibleRemarks: List<String>
        get() {
            // Tries the exact status first, then its key form with spaces turned to underscores
            // and lowercased, e.g. "Not Interested" falls back to "not_interested"; no status or
            // no map gives an empty list.
            val status = (selectedStatus.value ?: "")
            return availableStatuses?.get(status)
                ?: availableStatuses?.get(status.replace(" ", "_").lowercase())
                ?: emptyList()
        }

    val leadId: String
        get() = _leadId


    // Start of API Interfaces
    fun fetchVehicleDetails(regNo: String, carType: String) =
        ComprehensiveRepository.fetchVehicleDetails(
            vehicleDetailsLiveData = MutableLiveData(), regNo, carType
        )

    /**
     * Each call hands the repository a new MutableLiveData, so every caller observes its own
     * result rather than shared state.
     */
    fun getStatusesForLead(leadId: String?) =
        repository.getStatusesForLead(MutableLiveData(), leadId)

    fun refreshLeadDetails() {
        // Writes into the shared response LiveData, so every observer of response sees the result
        // for the current _leadId.
        repository.fetchLeadDetails(response, _leadId)
    }

    fun refreshStatusData() {
        viewModelScope.launch {
            // LiveData.setValue must run on the main thread, so the reset switches there;
            // launching in viewModelScope lets this be called from any thread.
            withContext(Dispatchers.Main) {
                availableStatuses = null
                lostRemarks.clear()
                selectedStatus.setValue(null)
                selectedRemark.setValue(null)
                note.setValue(null)
                followUpDate.setValue(null)
                followUpTime.setValue(null)
            }

        }
    }

    /**
     * Validates if the selectedStatus and selectedRemark values are not blank. Returns the
     * validation error message, or null when both are set
     */
    private fun validateUpdateStatus(): String? {
        // Throwing and catching turns the first failed check into its message; status is checked
        // before remark, so with both blank only the status message is returned.
        try {
            if (selectedStatus.value.isNullOrBlank()) {
                throw IllegalStateException("Please select appropriate status")
            }
            if (selectedRemark.value.isNullOrBlank()) {
                throw IllegalStateException("Please select appropriate remark")
            }
        } catch (e: Exception) {
            return e.message
        }
        return null
    }

    /**
     * Emits one pair: false with the validation message when status or remark is blank, true with
     * no message when the selected remark is in lostRemarks, otherwise false with no message.
     */
    fun checkIfStatusIsRemovable(): LiveData<Pair<Boolean, String?>> {
        return liveData {
            val error = validateUpdateStatus()
            if (error != null) {
                emit(Pair(false, error))
            } else if (lostRemarks.contains(selectedRemark.value)) {
                emit(true to null)
            } else {
                emit(false to null)
            }
        }
    }

    /**
     * Validates the selected status and remark and submits them; when validation fails
     * this emits an error Resource with the validation message
     */
    fun updateStatus(): LiveData<Resource<CommonResponseV2>> {
        // Validation reads the fields at call time, the same moment the repository call below
        // reads them, so the values checked are the values sent.
        val error = validateUpdateStatus()
        if (error != null) {
            return liveData { emit(Resource.error(error)) }
        }
        return repository.updateStatus(
            mutableLiveData = MutableLiveData(),
            leadId = leadId,
            status = selectedStatus.value,
            remark = selectedRemark.value,
            hint = note.value
        )
    }

    fun scheduleFollowUp(): LiveData<Resource<CommonResponseV2>> {
        // The date is checked before the time, so a blank date reports only the date message; the
        // note is sent as the remark and may be null.
        var errorMessage: String? = null
        try {
            if (followUpDate.value.isNullOrBlank()) {
                throw IllegalStateException("Please enter follow up date")
            }
            if (followUpTime.value.isNullOrBlank()) {
                throw IllegalStateException("Please enter follow up time")
            }

        } catch (e: Exception) {
            errorMessage = e.message
        }
        if (errorMessage != null) {
            return liveData { emit(Resource.error(errorMessage)) }
        }
        return repository.scheduleFollowUp(
            MutableLiveData(), leadId, followUpDate.value, followUpTime.value,
            remark = note.value
        )
    }

    fun updateRegistrationNumber(registrationNumber: String?): LiveData<Resource<LeadDetailsResponse>> {
        // A null or blank number never reaches the repository; the caller instead gets a LiveData
        // that emits an error Resource.
        return if (registrationNumber.isNullOrBlank()) {
            liveData { emit(Resource.error("Registration number is empty")) }
        } else {
            repository.updateRegistrationNo(MutableLiveData(), leadId, registrationNumber)
        }
    }

    fun updateMobileNumber(mobileNumber: String?): LiveData<Resource<LeadDetailsResponse>> {
        // Same guard as updateRegistrationNumber, with its own message.
        return if (mobileNumber.isNullOrBlank()) {
            liveData { emit(Resource.error("Mobile number is empty")) }
        } else {
            repository.updateMobileNo(MutableLiveData(), leadId, mobileNumber)
        }
    }

    /// Start of update selected data values
    fun updateSelectedStatus(status: String?) {
        // A null status is ignored, so the current status and remark stay as they are.
        if (status == null) {
            return
        }
        selectedStatus.setIfChanged(status)

        // Uses the same exact-then-underscored-lowercase lookup as possibleRemarks; a null map
        // skips the remark check entirely.
        val newRemarks = availableStatuses?.let {
            it[status] ?: it[status.replace(" ", "_").lowercase()] ?: emptyList()
        }
        // For example, with remark "Call later" and a new status that lists only "Price high", the
        // remark is set to empty; a null remark is compared as an empty string.
        if (newRemarks != null && !newRemarks.contains(selectedRemark.value ?: "")) {
            //Current remark is not available in the new remarks list so clear selected remark
            selectedRemark.setIfChanged("")
        }
    }

    /**
     * Selects the status whose remarks contain the first lost remark.
     * If there are no lost remarks, or no status contains it, it does not perform any action
     */
    fun setDeleteStatus() {
        if (lostRemarks.isEmpty()) { //delete remark is empty
            return
        }
        //Get all delete statuses & pick the first
        availableStatuses?.filter {
            // When several statuses contain the first lost remark, map iteration order decides
            // which wins; its key goes to updateSelectedStatus, which may clear the current
            // remark.
            it.value.contains(lostRemarks.first())
        }?.toList()?.firstOrNull()?.first?.let {
            updateSelectedStatus(it)
        }

    }

    fun updateLeadId(id: String?) {
        // Passing the current id again does nothing, so no repeated fetch; a different id triggers
        // refreshLeadDetails.
        if (_leadId == id) return
        _leadId = id ?: ""
        refreshLeadDetails()
    }

    fun updateLeadIdRaw(id: String) {
        // Changes the id without the equality check and without calling refreshLeadDetails, so
        // response keeps the previous lead's data until it is refreshed.
        _leadId = id
    }

    companion object {
        /**
         * @return Returns a String welcome message to be sent on the customers WhatsApp
         */
        fun generateWelcomeWhatsappMessage(user: UserProvider?, lead: LeadDetails): String {
            // Masks the two characters just before the last two, e.g. "AB12CD3456" (length 10)
            // becomes "AB12CD**56". A registration shorter than four characters is left unmasked.
            val registrationNo = lead.registrationNo?.let { reg ->
                if (reg.length < 4) reg
                else reg.replaceRange(reg.length - 4 until reg.length - 2, "**").toString()
            }

            // Lowercases the name and capitalises each space-separated word, e.g. "aB cD" becomes
            // "Ab Cd"; split always yields at least one part, so reduce has a starting element,
            // and a null name gives an empty string.
            val customerName = lead.name?.lowercase()
                ?.split(' ')
                ?.map { it.replaceFirstChar { char -> char.uppercaseChar() } }
                ?.reduce { acc, word -> "$acc $word" } ?: ""

            // A null user gives an empty agent name, which appears both in the introduction and in
            // the sign-off.
            val agentName = user?.name ?: ""
            val make = lead.make?.nullIfBlankOrNull() ?: ""
            val model = lead.model?.nullIfBlankOrNull() ?: ""
            val subModel = lead.subModel?.nullIfBlankOrNull() ?: ""
            val registration = registrationNo ?: ""
            // Prefers contactNumber, then mobileNumber, then a fixed phrase so the sentence still
            // reads when neither is set.
            val mobileNo = user?.contactNumber?.nullIfBlankOrNull()
                ?: user?.mobileNumber.nullIfBlankOrNull()
                ?: "This mobile number"

            // Missing vehicle parts become empty strings, which leaves extra spaces inside the
            // parentheses; the registration is wrapped in asterisks, which WhatsApp shows as bold.
            return "Dear ${customerName}," +
                    "\n\n" +
                    "I am $agentName, a certified Insurance Advisor from Coverwise." +
                    "\n\n" +
                    "Coverwise is a trusted IRDAI certified Life & General Insurance Broker (Certificate No: 579).\n\n" +
                    "We are here to serve and ensure that you buy the right motor insurance policy with hassle-free service for your (${make} ${model} ${subModel} - *${registration}*) which is due for renewal soon." +
                    "\n\n" +
                    "For all your insurance needs, including motor insurance and more, kindly reach me at $mobileNo." +
                    "\n\n" +
                    "Thanks & Regards," +
                    "\n" +
                    agentName +
                    "\n" +
                    "Coverwise Team"
        }
    }
}
