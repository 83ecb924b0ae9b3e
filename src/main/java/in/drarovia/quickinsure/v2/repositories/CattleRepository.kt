/*
 * Wraps the cattle insurance server calls used by the screens: paged proposal and quotation lists,
 * proposal create, update and fetch, eligibility, cattle entries, quotes, payment request and
 * OTP-checked submission. Most methods hand a request lambda to callApiWithLiveData from
 * AuthRepository and return the LiveData that will carry its Resource. The two nested PagingSource
 * classes call AuthRepository.executeApiCall directly and turn its Resource into Paging results.
 * submitDetails is the one multi-step flow: it verifies the OTP on an IO coroutine and only then
 * submits, posting each outcome into the caller's LiveData.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClient2
import api.ApiService
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.CommonResponse
import `in`.drarovia.quickinsure.model.add.CattleInfoResponse
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.QuotationIndexMetadata
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.add.SaveProductItemRequest
import `in`.drarovia.quickinsure.model.cattle.CattleEligibilityDTO
import `in`.drarovia.quickinsure.model.cattle.CattleEligibilityRequest
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetails
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetailsResponse
import `in`.drarovia.quickinsure.model.cattle.CattleProposalsListResponse
import `in`.drarovia.quickinsure.model.cattle.CattleQuotesListResponse
import `in`.drarovia.quickinsure.model.cattle.SubmitCattleRequest
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import support.TicketStatus
import user.UserProvider

// Cattle insurance repository: proposal and quotation paging, eligibility, cattle entries,
// quotes, payment request and OTP based submission.
class CattleRepository(private val apiClient: ApiClient2, private val userProvider: UserProvider) : AuthRepository() {

    /**
     * The service is fetched from apiClient on every request rather than cached in a field, so
     * each call gets whatever ApiClient2.getApi() returns at that moment.
     */
    private fun getApiService(): ApiService {
        return apiClient.getApi()
    }

    //==========================================================Pagination============================================================

    fun getCattleBusinessPagingSource(): CattleProposalPagingSource {
        // A new source is built per call, so each Pager or invalidation gets fresh state.
        return CattleProposalPagingSource(getApiService())
    }

    fun getCattleQuotationPagingSource(
        status: LiveData<TicketStatus>,
        indexMeta: MutableLiveData<QuotationIndexMetadata>
    ): CattleQuotationPagingSource {
        // The source reads status when each page loads and writes the first page's counters into
        // indexMeta.
        return CattleQuotationPagingSource(getApiService(), status, indexMeta)
    }

    /**
     * Both list sources use the same proposal endpoint; this one always asks for the "success"
     * status.
     */
    class CattleProposalPagingSource(private val apiService: ApiService) :
        PagingSource<Int, Any>() {

        /**
         * Lets the Paging library load the same key more than once without failing, which matters
         * because every refresh restarts at key 0.
         */
        override val keyReuseSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            // The key is null on the very first load, so the empty-state check below only fires
            // for an explicit key of 0.
            val page = params.key
            val apiCall = AuthRepository.executeApiCall {
                apiService.getCattleProposals(page, "success")
            }
            return when (apiCall.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // An empty first page becomes an error carrying a friendly message, so the
                    // UI's error state doubles as the empty state. With a null key, an empty
                    // response instead yields an empty Page.
                    if (page != null && page == 0 && (apiCall.data as CattleProposalsListResponse?)?.data.isNullOrEmpty()) {
                        LoadResult.Error(Exception("Keep Going! You have not booked any business in cattle insurance. All your cattle insurance business will be available here."))
                    } else {
                        // Items come from toTodoEntityList(); a null body gives an empty list.
                        LoadResult.Page(
                            data = (apiCall.data as CattleProposalsListResponse?)?.toTodoEntityList()
                                ?: listOf(),
                            prevKey = if ((page ?: 0) > 0) {
                                (page ?: 0).minus(1)
                            } else null,
                            nextKey = if ((apiCall.data as CattleProposalsListResponse?)?.data?.size?.compareTo(
                                    10
                                ) ?: 0 > 0
                            ) {
                                (page ?: 0).plus(1)
                            } else null
                        )
                    }
                }
                // LOADING is treated like ERROR because a suspend load must return a final result.
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> {
                    return LoadResult.Error(Exception(apiCall.error.message))
                }
            }
        }

        /**
         * Always 0: a refresh reloads from the first page whatever the scroll position.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
            return 0
        }

        override val jumpingSupported: Boolean
            get() = true

    }

    /**
     * Quotation list filtered by a status LiveData, which also publishes the per-status counts
     * from the first page's meta block into quotationCounts.
     */
    class CattleQuotationPagingSource(
        private val apiService: ApiService,
        private val status: LiveData<TicketStatus>,
        val quotationCounts: MutableLiveData<QuotationIndexMetadata>
    ) :
        PagingSource<Int, Any>() {

        override val keyReuseSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            // A null key is treated as page 0 here, so the first load also publishes counts and
            // can show the empty-state message.
            val page = params.key ?: 0
            val apiCall = AuthRepository.executeApiCall {
                // The filter is read from status.value at load time; with no value set, a null
                // status is sent.
                apiService.getCattleProposals(page, status.value?.toString())
            }
            when (apiCall.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // Counts are taken only from page 0, so later pages never overwrite them.
                    if (page == 0) {
                        val castData = apiCall.data as CattleProposalsListResponse?
                        // The counters are published on the main thread before the page is returned
                        withContext(Dispatchers.Main) {
                            // Each missing meta field becomes 0. setIfChanged is given a new
                            // QuotationIndexMetadata on every first-page load.
                            quotationCounts.setIfChanged(
                                QuotationIndexMetadata(
                                    castData?.meta?.quotations ?: 0,
                                    castData?.meta?.conversions ?: 0,
                                    castData?.meta?.all ?: 0,
                                    castData?.meta?.lead ?: 0,
                                    castData?.meta?.pending ?: 0,
                                    castData?.meta?.failed ?: 0,
                                )
                            )
                        }
                        // The counts are published before this check, so the counters stay current
                        // even when the filtered list is empty.
                        if ((apiCall.data as CattleProposalsListResponse?)?.data?.isEmpty() == true) {
                            return LoadResult.Error(Exception("Keep Going! You can create cattle quotations from 'New Quotation' button."))
                        }
                    }
                }
                // A failed call returns an error before any counts are touched.
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> {
                    return LoadResult.Error(Exception(apiCall.error.message))
                }
            }
            // Same paging rule as the proposal source: a previous key exists for page 1 and above,
            // and a next key only when the page holds more than 10 items. For example, 12 items on
            // page 2 give keys 1 and 3, and exactly 10 items give no next key.
            return LoadResult.Page(
                data = (apiCall.data as CattleProposalsListResponse?)?.toTodoEntityList()
                    ?: listOf(),
                prevKey = if (page > 0) {
                    page.minus(1)
                } else null,
                nextKey = if ((apiCall.data as CattleProposalsListResponse?)?.data?.size?.compareTo(10)
                        ?: 0 > 0
                ) {
                    page.plus(1)
                } else null
            )
        }

        /**
         * Refresh always restarts from page 0, which re-publishes the counters.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
            return 0
        }

        override val jumpingSupported: Boolean
            get() = true
    }

    //==========================================================Proposals============================================================

    fun fetchQuotationData(data: MutableLiveData<Resource<JsonObject>>, quotationId: String?): LiveData<Resource<JsonObject>> {
        // Results flow into the caller's LiveData, so several fetches can share one observer.
        return callApiWithLiveData(data) {
            getApiService().getCattleQuotation(quotationId)
        }
    }

    fun updateCustomer(
        callId: String?,
        title: String?,
        customerName: String,
        customerMobile: String,
        birthDate: String?,
        aadhar: String?,
        pancard: String?,
        address: RegAddressData,
        animalCode: String?,
        nomineeVerified: Boolean,
        pepVerified: Boolean,
        pepCode: String?,
        source: String?,
        occupationCode: String?
    ): LiveData<Resource<CattleProposalDetailsResponse>> {

        // Trimming first keeps leading spaces from producing an empty first name.
        val fullName = customerName.trim()
        // Splits on runs of whitespace into at most two parts. "Ravi Kumar Singh" gives first
        // "Ravi" and last "Kumar Singh"; a single word leaves last_name null.
        val names = Regex("\\s+").split(fullName, 2)
        val customerDetails = CustomerDetails().apply {
            this.title = title
            first_name = names.getOrNull(0)
            last_name = names.getOrNull(1)
            mobile = customerMobile
            corrsponding_address = address
            aadhar_number = aadhar
            pancard_number = pancard
            birth_date = birthDate
            occupation = occupationCode
        }
        // The view model passes the previous insurer's id, the previous-claim and hypothecation
        // flags, the hypothecation type and the financier's name, in that order.
        val cattleProposalDetails = CattleProposalDetails(
            customer = customerDetails,
            previousInsurerId = animalCode,
            isPreviousClaim = nomineeVerified,
            hypothecated = pepVerified,
            hypothicationType = pepCode,
            financierName = source
        )
        // A fresh MutableLiveData is used, so callers must observe the returned LiveData.
        return callApiWithLiveData(MutableLiveData()) {
            // A null or blank callId creates a new proposal; anything else updates that id.
            if (callId.isNullOrBlank()) {
                getApiService().createCattleProposal(
                    cattleProposalDetails
                )
            } else {
                getApiService().updateCattleProposal(
                    callId,
                    cattleProposalDetails
                )
            }
        }
    }

    /**
     * Get cattle proposal details by proposal ID
     * @param data LiveData that receives the result
     * @param proposalId ID of the cattle proposal
     * @return LiveData containing proposal details response
     */
    fun getCattleProposalDetails(
        data: MutableLiveData<Resource<CattleProposalDetailsResponse>>,
        proposalId: String?
    ): LiveData<Resource<CattleProposalDetailsResponse>> {

        // Only null is rejected here; an empty string still reaches the server. setValue posts the
        // error synchronously, so this path must run on the main thread.
        if (proposalId == null) {
            data.setValue(Resource.error(APIError("Proposal ID not found")))
            return data
        }

        // The error LiveData and the success path both use the caller's data object, so one
        // observer sees either result.
        return callApiWithLiveData(data) {
            getApiService().getCattleProposal(proposalId)
        }
    }

    /**
     * Update an existing cattle proposal. Masked Aadhaar / PAN values (containing '*') are cleared
     * so they are not sent back to the server.
     */
    fun updateProposal(
        data: MutableLiveData<Resource<CattleProposalDetailsResponse>>,
        cattleProposalDetails: CattleProposalDetails,
        callId: String?
    ): LiveData<Resource<CattleProposalDetailsResponse>> {
        // The caller's object is changed in place, so the masked values are gone from it after
        // this call.
        cattleProposalDetails.customer?.let { customer ->
            customer.aadhar_number =
                if (customer.aadhar_number?.contains("*") == true) null else customer.aadhar_number
            // A PAN such as "ABCDE****F" is sent as null, while an unmasked value is sent
            // unchanged.
            customer.pancard_number =
                if (customer.pancard_number?.contains("*") == true) null else customer.pancard_number
        }
        // callId may be null and is passed through as is; unlike updateCustomer, this method never
        // falls back to creating a proposal.
        return callApiWithLiveData(data) {
            getApiService().updateCattleProposal(
                callId,
                cattleProposalDetails
            )
        }
    }

    //==========================================================eligibility============================================================

    fun submitCattleEligibility(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        mobile: String?,
        states: List<String>
    ): LiveData<Resource<CommonResponseV2>> {
        // The first field is true exactly when a non-blank mobile was given, so a blank mobile
        // sends false alongside it.
        val body = CattleEligibilityRequest(!mobile.isNullOrBlank(), mobile, states)
        return callApiWithLiveData(data) {
            // The user id is read from userProvider when the request runs, not when the method is
            // called.
            getApiService().checkCattleEligibility(
                userProvider.getUserId(),
                body
            )
        }
    }

    /**
     * Reads back the current user's eligibility state from the server.
     */
    fun getCattleEligibility(data: MutableLiveData<Resource<CattleEligibilityDTO>>): LiveData<Resource<CattleEligibilityDTO>> {
        return callApiWithLiveData(data) {
            getApiService().getCattleEligibility(userProvider.getUserId())
        }
    }

    //==========================================================quote (risk summary)============================================================

    /***
     * Always reports success without calling the server.
     */
    fun checkPincodeAvailability(pincode: String?): LiveData<Resource<CommonResponseV2>> {
        // Ignores pincode and emits once when observed.
        return liveData {
            emit(Resource.success(CommonResponseV2(CommonResponse())))
        }
    }

    //==========================================================product listing============================================================

    /**
     * Save the cattle item with the given cattle ID.
     */
    fun saveCattleByCattleId(
        data: MutableLiveData<Resource<SubmitResponseV2>>,
        cattleId: String?
    ): LiveData<Resource<SubmitResponseV2>> {
        // A null cattleId fails at once without a server call; setValue requires the main thread.
        if (cattleId == null) {
            data.setValue(Resource.error(APIError("Cattle ID not found")))
            return data
        }
        // The id is wrapped in a SaveProductItemRequest body.
        return callApiWithLiveData(data) {
            getApiService().saveCattleItems(SaveProductItemRequest(cattleId))
        }
    }

    //==========================================================cattles (animal selection)============================================================

    /***
     * Add a cattle animal entry.
     */
    fun addCattle(
        data: MutableLiveData<Resource<CattleInfoResponse>>,
        proposalId: String,
        cattle: CattleInfoDTO
    ): LiveData<Resource<CattleInfoResponse>> {
        // The entry is attached under proposalId, so the proposal must already exist.
        return callApiWithLiveData(data) {
            getApiService().addCattleInfo(
                proposalId,
                cattle
            )
        }
    }

    /***
     * Delete a cattle animal entry.
     */
    fun deleteCattle(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        proposalId: String?,
        cattleId: String?
    ): LiveData<Resource<CommonResponseV2>> {
        // Both ids may be null and are passed through without a check.
        return callApiWithLiveData(data) {
            getApiService().deleteCattle(
                proposalId,
                cattleId
            )
        }
    }

    //==========================================================quotes comparison (list quotes)============================================================

    /** List insurer quotes / plan options for the cattle proposal. */
    fun getQuotes(
        data: MutableLiveData<Resource<CattleQuotesListResponse>>,
        proposalId: String?
    ): LiveData<Resource<CattleQuotesListResponse>> {
        // A null proposalId fails at once, mirroring getCattleProposalDetails.
        if (proposalId == null) {
            data.setValue(Resource.error(APIError("Proposal ID not found")))
            return data
        }
        // Quotes are fetched for the proposal's current cattle entries as stored on the server.
        return callApiWithLiveData(data) {
            getApiService().getCattleQuotes(proposalId)
        }
    }

    //==========================================================deal (payment request)============================================================

    /***
     * Request payment for the cattle proposal.
     */
    fun getCattlePaymentRequest(
        data: MutableLiveData<Resource<SubmitResponseV2>>,
        proposalId: String?
    ): LiveData<Resource<SubmitResponseV2>> {
        // proposalId is not checked here, so null is sent as is.
        return callApiWithLiveData(data) { getApiService().getCattlePayNow(proposalId) }
    }

    //==========================================================OTP / submit============================================================

    /***
     * Request OTP for cattle submit flow.
     */
    fun requestCattleOtp(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        proposalId: String?,
        productId: String?,
        tenure: Int?
    ): LiveData<Resource<CommonResponseV2>> {
        // Uses the same submit endpoint as submitDetails, but with the OTP slot null and no
        // declarations argument.
        val body = SubmitCattleRequest(productId, null, tenure)
        return callApiWithLiveData(data) { getApiService().submitCattleProposal(proposalId, body) }
    }

    /***
     * Submit cattle proposal with OTP:
     *  1. Verify the OTP for the mobile number.
     *  2. On success, submit the proposal with the OTP, plan term and declarations.
     */
    fun submitDetails(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        proposalId: String,
        vendorRefId: String,
        planTerm: Int?,
        otp: String?,
        mobile: String?,
        declarations: HashMap<String, Boolean>?
    ): LiveData<Resource<CommonResponseV2>> {
        // Loading is posted before validation, so observers see loading and then, for blank input,
        // an error.
        data.setIfChanged(Resource.loading(null))
        // Both the OTP and the mobile are needed for the verification call, so a blank value stops
        // here with no network call.
        if (otp.isNullOrBlank() || mobile.isNullOrBlank()) {
            data.setIfChanged(Resource.error(APIError("OTP or Mobile is blank")))
            return data
        }
        // The calls run on an IO coroutine while data is returned immediately; results arrive
        // later through setIfChanged.
        CoroutineScope(Dispatchers.IO).launch {
            val otpResp = executeApiCall {
                // The OTP is verified against the mobile with type "cattle", and proposalId serves
                // as vendor_ref_id for this check.
                getApiService().getTravelQuotationEdit(otp, mobile, type = "cattle", vendor_ref_id = proposalId)
            }
            // Any non-success result, including LOADING, is forwarded and stops the flow, so the
            // proposal is never submitted without a verified OTP.
            if (otpResp.status != Resource.ResourceStatus.SUCCESS) {
                data.setIfChanged(otpResp)
                return@launch
            }
            // The body's reference field takes vendorRefId, while proposalId stays in the path.
            val body = SubmitCattleRequest(vendorRefId, otp, planTerm, declarations)
            val submitResp = executeApiCall {
                getApiService().submitCattleProposal(proposalId, body)
            }
            // The submit result, success or error, is the last value posted to data.
            data.setIfChanged(submitResp)
        }
        return data
    }
}
