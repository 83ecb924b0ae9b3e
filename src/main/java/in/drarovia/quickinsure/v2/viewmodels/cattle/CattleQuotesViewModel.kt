package `in`.drarovia.quickinsure.v2.viewmodels.cattle

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.add.CattleInfoResponse
import `in`.drarovia.quickinsure.model.add.QuotationIndexMetadata
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetailsResponse
import `in`.drarovia.quickinsure.model.cattle.CattleQuotesItem
import `in`.drarovia.quickinsure.model.cattle.CattleQuotesListResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import resource.Resource
import `in`.drarovia.quickinsure.v2.repositories.CattleRepository
import java.util.Locale
import support.TicketStatus

/**
 * ViewModel for Cattle Insurance workflow.
 *
 * Exposes LiveData objects for the UI to observe. It is responsible for:
 * - Holding UI state and proposal details.
 * - Reacting to user actions by calling the repository.
 * - Orchestrating multi-step processes like OTP verification.
 *
 * Data operations are delegated to [CattleRepository].
 */

open class CattleQuotesViewModel(protected val repository: CattleRepository) :
    ReportViewModel() {

    /**
     * Holds the current status of the cattle insurance proposal.
     */
    var status: String? = null

    /**
     * Unique identifier for the call/proposal.
     */
    var callId: String? = null

    /**
     * Holds the currently selected quote for a cattle proposal.
     */
    var cattleQuotesItem: CattleQuotesItem? = null

    private val otpResponse = MutableLiveData<Resource<CommonResponseV2>>()

    /**
     * Starts at REQUEST_OTP, so the first action is always an OTP request.
     */
    private val _submitType = MediatorLiveData<String>(REQUEST_OTP)

    val submitType: LiveData<String>
        get() = _submitType

    /**
     * Saves a cattle by its ID through the repository.
     *
     * @param cattleId The ID of the cattle to save.
     * @return LiveData that emits the result of the operation.
     */
    fun saveCattleForCattleId(cattleId: String?): LiveData<Resource<SubmitResponseV2>> {
        // A fresh LiveData per call keeps results of separate saves apart.
        return repository.saveCattleByCattleId(
            MutableLiveData(),
            cattleId
        )
    }

    val hypothecationType = MutableLiveData<String?>()
    /**
     * Pair of (KYC status, KYC type "aadhar" or "pan"). It starts as ("", "") until set.
     */
    val kycType = MediatorLiveData<Pair<String, String>>("" to "")

    /**
     * Holds the detailed proposal information for cattle insurance.
     * This object contains all data related to customer, cattle, and policy details.
     */
    val cattleProposalDetails = MutableLiveData<Resource<CattleProposalDetailsResponse>>()
    /**
     * Handles the Intent to initialize the ViewModel's state.
     *
     * @param intent The Intent containing the data to initialize with.
     */
    fun handleIntentData(intent: Intent) {
        callId = intent.getStringExtra(EXTRA_CALL_ID)
        status = intent.getStringExtra(EXTRA_STATUS)

        // Data class types (Parcelable, Serializable)
        val proposalDetails = IntentCompat.getParcelableExtra(intent,
            EXTRA_PROPOSAL_DETAILS,
            CattleProposalDetailsResponse::class.java
        )
        // Set only when the extra is present, so an existing value is never cleared. A successful
        // value also triggers the init sources.
        if (proposalDetails != null) {
            cattleProposalDetails.value = Resource.success(proposalDetails)
        }
        val quote = IntentCompat.getParcelableExtra(intent,
            EXTRA_QUOTE,
            CattleQuotesItem::class.java)
        // A missing quote extra leaves the current quote unchanged.
        if (quote != null) {
            cattleQuotesItem = quote
        }
    }

    /**
     * Saves necessary data to an Intent.
     * This is useful for passing data to another Activity.
     *
     * @param intent The Intent to which data will be added.
     * @return The Intent with data added, for method chaining.
     */
    fun saveDataToIntent(intent: Intent): Intent {
        // When callId was never set, the insurance_id from the loaded proposal is passed on
        // instead.
        val id = callId ?: cattleProposalDetails.value?.data?.let {
            (it as CattleProposalDetailsResponse).data?.insurance_id
        }
        intent.putExtra(
            EXTRA_CALL_ID,
            id
        )
        intent.putExtra(EXTRA_STATUS, status)
        intent.putExtra(
            EXTRA_PROPOSAL_DETAILS,
            cattleProposalDetails.value?.data as? CattleProposalDetailsResponse
        )
        intent.putExtra(
            EXTRA_QUOTE,
            cattleQuotesItem
        )
        return intent
    }

    /*
     * Fetches quotes for the cattle proposal from the repository.
     */
    fun getQuotes(): LiveData<Resource<CattleQuotesListResponse>> {
        return repository.getQuotes(
            MutableLiveData(),
            callId
        )
    }

    /**
     * Fetches cattle proposal details for a given call ID.
     *
     * @param callId The ID of the call to fetch details for.
     * @return LiveData that will emit the `Resource` object containing the API response.
     */
    fun getCattleProposalDetails(callId: String? = this.callId): LiveData<Resource<CattleProposalDetailsResponse>> {
        // The response is written into the shared cattleProposalDetails, so the kycType and
        // previousInsurerPair sources refresh from it.
        return repository.getCattleProposalDetails(
            cattleProposalDetails, callId
        )
    }

    /**
     * Returns a merged list of cattle items from the proposal details and the selected quotes.
     * It combines the detailed cattle information from the proposal with the specific
     * insured value from the selected quote.
     *
     * @return A new list of [CattleInfoDTO] objects, merged and ready for display or further processing.
     */
    fun getMergedCattle(): List<CattleInfoDTO> {
        // Keyed by identifier. If the proposal repeats an identifier, the last entry wins, and a
        // null identifier is a valid key.
        val map: MutableMap<String?, CattleInfoDTO> = HashMap<String?, CattleInfoDTO>()
        val list: MutableList<CattleInfoDTO> = ArrayList<CattleInfoDTO>()
        cattleProposalDetails.value?.let {
            (it.data as CattleProposalDetailsResponse?)?.let { response ->
                response.data?.cattleList()?.let { cattleList ->
                    for (cattle in cattleList) {
                        map.put(cattle.identifier, cattle)
                    }
                }
            }
        }
        cattleQuotesItem?.let { item ->
            item.cattles?.let { cattles ->
                for (cattle in cattles) {
                    // Only cattle present in both the proposal and the selected quote are
                    // returned, in quote order, each with the quote's insured value.
                    if (map.containsKey(cattle.identifier)) {
                        val base = map.get(cattle.identifier)!!
                        list.add(base.updateInsuredValue(cattle.insured_value))
                    }
                }
            }
        }
        return list
    }

    /**
     * Submits the cattle insurance proposal details.
     * It only proceeds if `callId` and `title` are not blank.
     *
     * @return LiveData that will emit the `Resource` object from the repository, which tracks the result of the submission.
     */
    fun submitDetails(
        title: String?,
        planTerm: Int?,
        remarks: String?
    ): LiveData<Resource<CommonResponseV2>> {
        // Without a call id or a title the repository is not called, and an error Resource is
        // returned at once.
        if (callId == null || callId!!.isBlank() || title.isNullOrBlank()) {
            return MutableLiveData(Resource.error("Oops! Something went wrong. Please try again later."))
        }
        return repository.submitDetails(
            MutableLiveData(),
            callId!!,
            title,
            planTerm,
            remarks,
            cattleProposalDetails.value?.data?.let {
                (it as CattleProposalDetailsResponse).data?.customer?.mobile
            },
            selectedDeclarations
        )
    }

    fun getCustomerMobile() =cattleProposalDetails.value?.data?.let {
        (it as CattleProposalDetailsResponse).data?.customer?.mobile
    }

    fun updateCustomer(
        title: String?,
        customerName: String,
        customerMobile: String,
        dob: String?,
        aadhar: String?, pan: String?,
        address: RegAddressData,
        prevIns: Boolean, prevInsFin: Boolean,
        firstTimeBuyer: Boolean,
        financierName: String?,
        incomeType: String?,
        otherIncome: String?
    ): LiveData<Resource<CattleProposalDetailsResponse>> {
        val liveData = MediatorLiveData<Resource<CattleProposalDetailsResponse>>()
        liveData.addSource(
            repository.updateCustomer(
                callId,
                title,
                customerName,
                customerMobile,
                dob,
                if ((aadhar != null) && aadhar.contains("***")) null else nullIfBlank(aadhar),
                if ((pan != null) && pan.contains("***")) null else nullIfBlank(pan),
                address,
                if (prevIns) previousInsurerPair.value?.first else "",
                if (prevIns) prevInsFin else false,
                firstTimeBuyer,
                hypothecationType.value, financierName,
                if ((incomeType ?: "").lowercase(Locale.ROOT) == "other") otherIncome else incomeType
            )
        ) {
            liveData.value = it
            it.data?.let { obj ->
                (obj as CattleProposalDetailsResponse)
                // The returned insurance_id replaces callId. Later calls such as addCattle,
                // submitDetails and requestOtp then use the new id.
                obj.data?.insurance_id?.let { id -> callId = id }
            }
        }

        return liveData
    }

    /**
     * Pair of (previous insurer id, previous insurer name). It starts as ("", "").
     */
    val previousInsurerPair = MediatorLiveData<Pair<String, String>>(Pair("", ""))

    fun setKycType(type: String) {
        // The KYC status (first) is kept and only the type is replaced.
        LiveDataExtensions.setIfChanged(
            kycType, (kycType.value?.first ?: "") to type
        )
    }

    val quotationIndexMetadata = MutableLiveData<QuotationIndexMetadata>()

    /**
     * cachedIn keeps loaded pages in viewModelScope across configuration changes. Each call builds
     * a new Pager.
     */
    fun getCattleBusinessPagingSource() = Pager(
        config = PagingConfig(pageSize = 10, prefetchDistance = 1),
        pagingSourceFactory = repository::getCattleBusinessPagingSource
    ).flow.cachedIn(viewModelScope)


    fun checkPincodeAvailability(it: String?): LiveData<Resource<CommonResponseV2>>{
        return repository.checkPincodeAvailability(it)
    }

    fun addCattle(cattle: CattleInfoDTO): LiveData<Resource<CattleInfoResponse>> {
        return if (callId.isNullOrBlank()) {
            MutableLiveData(Resource.error("Oops! Something went wrong. Please try again later."))
        } else {
            repository.addCattle(MutableLiveData(), callId ?: "", cattle)
        }
    }

    fun requestOtp(): LiveData<Resource<CommonResponseV2>> {
        // This switches to VERIFY_OTP before the request returns. If the request fails, the
        // otpResponse source set up in init switches it back.
        _submitType.value = VERIFY_OTP
        return repository.requestCattleOtp(
            otpResponse, callId, cattleQuotesItem?.vendor_ref_id,
            cattleQuotesItem?.plan_term
        )
    }

    /**
     * Returns true only when the new status differs from the current one. An equal status triggers
     * no emission.
     */
    fun updateStatus(status: TicketStatus?): Boolean {
        val oldStatus = this.quotationState.value
        val isUpdated = status != oldStatus
        if (isUpdated) {
            this.quotationState.value = status
        }
        return isUpdated
    }

    /**
     * The factory passes the live quotationState and quotationIndexMetadata objects, so every new
     * paging source reads their current values.
     */
    fun getCattleQuotationsPagingSource() = Pager(
        config = PagingConfig(pageSize = 10, prefetchDistance = 0),
        pagingSourceFactory = { repository.getCattleQuotationPagingSource(quotationState, quotationIndexMetadata) }
    ).flow.cachedIn(viewModelScope)

    fun validateCustomer(
        title: String?,
        customerName: String?,
        customerMobile: String?,
        dob: String?,
        aadhar: String?, pan: String?,
        address: RegAddressData?,
        prevIns: Boolean, prevInsFin: Boolean,
        financierName: String?,
        incomeType: String?,
        otherIncome: String?
    ): String? {
        if (title.isNullOrBlank()) {
            return "Please select customer title."
        }

        // The name is split on single spaces, so it needs at least one space. "Ravi Kumar" passes
        // and "Ravi" fails.
        if (customerName.isNullOrBlank() || customerName.split(" ").size < 2) {
            return "Please enter full customer name."
        }

        // This requires exactly 10 digits starting with 6 to 9, e.g. "9876543210".
        if (customerMobile.isNullOrBlank() || !Regex("^[6-9]\\d{9}$").matches(
                customerMobile
            )
        ) {
            return "Please enter a valid mobile number."
        }

        if (dob.isNullOrBlank()) {
            return "Please select birth date."
        }

        // When the KYC status is "verified" (case-insensitive), the Aadhaar and PAN checks are
        // skipped entirely.
        if (!"verified".equals(kycType.value?.first, true)) {
            when (kycType.value?.second) {
                "aadhar" -> {
                    // The Aadhaar number must be exactly 12 characters long.
                    if (aadhar.isNullOrBlank() || aadhar.length != 12) {
                        return "Please enter a valid aadhar number."
                    }
                }

                "pan" -> {
                    // This accepts a full PAN such as "ABCDE1234F", or the masked form of two
                    // letters, six asterisks, a digit and a letter, such as "AB******1C".
                    if (pan.isNullOrBlank() || !Regex("([A-Z]{5}[0-9]{4}[A-Z]{1})|([A-Z]{2}\\*{6}[0-9]{1}[A-Z]{1})").matches(pan)) {
                        return "Please enter a valid pan number."
                    }
                }

                else -> return "Please select kyc type."
            }
        }
        if (address?.address_1.isNullOrBlank()) {
            return "Please Enter address line 1."
        }
        if (address?.address_2.isNullOrBlank()) {
            return "Please Enter address line 2."
        }
        if (address?.pincode.isNullOrBlank()) {
            return "Please Select pincode."
        }

        // Check for previous insurer if required
        if (prevIns && previousInsurerPair.value?.first.isNullOrBlank()) {
            return "Please Select previous insurer."
        }

        // Check for financier name if required
        if (prevInsFin && financierName.isNullOrBlank()) {
            return "Please Enter financier name."
        }

        if (incomeType.isNullOrBlank()) {
            return "Please select customer's type of income."
        }

        if (incomeType.lowercase() == "other" && otherIncome.isNullOrBlank()) {
            return "Please enter customer's income type."
        }

        // All custom validations passed
        return null
    }

    init {
        // The OTP result drives the button state. Success keeps VERIFY_OTP, and an error goes back
        // to REQUEST_OTP so the user can ask again. Any other status leaves the state as it is.
        _submitType.addSource(otpResponse) { it ->
            if (it.status == Resource.ResourceStatus.SUCCESS) {
                _submitType.value = VERIFY_OTP
            }
            else if (it.status == Resource.ResourceStatus.ERROR) {
                _submitType.value = REQUEST_OTP
            }
        }

        // Each successful proposal load sets (kycStatus, type) from the stored customer numbers.
        // PAN is checked after Aadhaar, so a customer with both ends up with "pan".
        kycType.addSource(cattleProposalDetails) {
            if (it.status == Resource.ResourceStatus.SUCCESS) {
                (it.data as CattleProposalDetailsResponse?)?.data?.let { details ->
                    details.customer?.let { customer ->
                        customer.aadhar_number?.let { aadhar ->
                            if (aadhar.isNotBlank()) {
                                kycType.value =
                                    (details.kycStatus ?: "") to "aadhar"
                            }
                        }

                        customer.pancard_number?.let { pan ->
                            if (pan.isNotBlank()) {
                                kycType.value =
                                    (details.kycStatus ?: "") to "pan"
                            }
                        }
                    }
                }
            }
        }

        previousInsurerPair.addSource(cattleProposalDetails) {
            if (it.status == Resource.ResourceStatus.SUCCESS) {
                (it.data as CattleProposalDetailsResponse?)?.data?.let { details ->
                    previousInsurerPair.value = Pair(
                        details.previousInsurerId ?: "",
                        details.previousInsurer ?: ""
                    )
                }
            }
        }
    }

    companion object {
        const val EXTRA_CALL_ID = "callId"
        const val EXTRA_STATUS = "status"
        const val EXTRA_PROPOSAL_DETAILS = "proposalDetails"
        const val EXTRA_QUOTE = "cattleQuote"
        const val REQUEST_OTP = "request_otp"
        const val VERIFY_OTP = "verify_otp"
    }

    /**
     * A map to store the declarations selected by the user.
     */
    var selectedDeclarations: HashMap<String, Boolean>? = null
}
