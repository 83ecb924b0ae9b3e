/*
 * Sends the motor quotation, proposal, renewal, vehicle lookup, inspection and payment requests,
 * and delivers each answer through a LiveData the caller owns. A public function takes that
 * LiveData plus the request's arguments, wraps the request in a call object or a lambda, and
 * passes both to callApiWithLiveData from AuthRepository. The matching suspend *ApiCall function,
 * reached through a call class, performs the actual request on ApiClient.api and ends with a
 * version argument. Renewal lists are paged instead: every paging source shares one registry that
 * decides which source may publish the list's counts. A separate check, with no request behind it,
 * compares a GSTIN's two-character prefix with a state name.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClient
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.UpdateVendorDetail
import `in`.drarovia.quickinsure.model.add.HotlineQueryRequest
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityRequest
import `in`.drarovia.quickinsure.model.comprehensive.Quotation
import `in`.drarovia.quickinsure.model.inspection.InspectionModeRequest
import `in`.drarovia.quickinsure.model.inspection.InspectionRequest
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.FiltersRequest
import `in`.drarovia.quickinsure.model.vehicleinfo.CarData
import `in`.drarovia.quickinsure.model.vehicleinfo.DataRequest
import `in`.drarovia.quickinsure.v2.models.common.VehicleInfoRequestV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.FinanciersListResponse
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityResponse
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeResponseV2
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.CarMakeListResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.CompRenewals
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveCommonResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveIndexResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveProposalEditResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveShowDetailsResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveVehicleDetailResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.CreateComprehensiveQuotationResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.FuelListResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.InspectionDetailsResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.MakeListResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.QuotationEditResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.SearchResponseV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.VehicleInfoResponse
import `in`.drarovia.quickinsure.v2.models.thirdparty.TPQuotationSearchResponse
import `in`.drarovia.quickinsure.v2.models.thirdparty.TpQuotationListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource
import support.TicketStatus

/**
 * The motor (comprehensive and third party) calls of the quotation, proposal, vehicle and
 * inspection screens. Each call hands the caller's LiveData to callApiWithLiveData and returns
 * it; the *ApiCall functions are the requests themselves, which the call classes of this
 * package run. Third party calls go out as policy type "third_party", insurance type 4.
 */
object ComprehensiveRepository : AuthRepository() {

    /**
     * Policy type that the third party quotation list and third party business list send alongside
     * THIRD_PARTY_INSURANCE_TYPE; the third party edit and vendor quote calls take their policy
     * type from the caller instead.
     */
    private const val THIRD_PARTY = "third_party"
    /**
     * Insurance type passed by each third party request in this object: the quotation list,
     * business list, edit data and vendor quotes.
     */
    private const val THIRD_PARTY_INSURANCE_TYPE = 4

    /**
     * A getter rather than a stored value, so each access reads ApiClient.api anew instead of
     * keeping the instance seen when the object was first loaded.
     */
    private val api get() = ApiClient.api

    /**
     * Pages the renewals of the product in queryParams (first: the product, second: whether the
     * expired ones are asked for) and of the chosen policy type. Every page also carries the
     * counts; those of the first page go to metaData (a later, empty page would hide the list),
     * and only from the newest source of that metaData (a page of a filter left before its answer
     * came would show that filter's counts and rows).
     */
    class RenewalsPagingSource(
        private val queryParams: Pair<String, Boolean?>,
        private val policyType: MutableLiveData<String?>,
        private val metaData: MutableLiveData<CompRenewals>
    ) : PagingSource<Int, ComprehensiveQuotationIndexList>() {

        /**
         * Each new source registers itself as the newest for its metaData and replaces whichever
         * source held that slot; the paging library builds a fresh source on every invalidation,
         * so the last one built is the only one allowed to publish counts.
         */
        init {
            newest[metaData] = java.lang.ref.WeakReference(this)
        }

        /**
         * Loads one page; a null key means the first load or a refresh, and both are read as page
         * 0.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ComprehensiveQuotationIndexList> {
            // Pages are numbered from 0, as the server's other lists are.
            val page = params.key ?: 0
            // executeApiCall turns the request into a Resource, so a failed request reaches this
            // method as a status and an error rather than as a thrown exception.
            val result = executeApiCall {
                ApiClient.api.getRenewals(queryParams.first, page, queryParams.second, policyType.value)
            }
            // The payload sits two levels deep, the Resource's data and then the response body's
            // data; either level being null is treated as a failure on the next line.
            val renewals = result.data?.data
            // Any non-success status or missing payload becomes LoadResult.Error, which lets the
            // paging UI show its error or retry state instead of an empty list. The server's
            // message is used when there is one, otherwise the fixed text.
            if (result.status != Resource.ResourceStatus.SUCCESS || renewals == null) {
                return LoadResult.Error(Exception(result.error?.message ?: "Something went wrong, please try again later"))
            }
            // Example: filter X builds source A, then a switch to filter Y builds B, which takes
            // the slot. If A's page 0 answers late, newest[metaData] points at B, the identity
            // check fails and X's counts never reach the screen. The write moves to Main because
            // LiveData.value may only be set on the main thread. Later pages never touch metaData,
            // so an empty last page cannot wipe the counts.
            if (page == 0 && newest[metaData]?.get() === this) withContext(Dispatchers.Main) { metaData.value = renewals }
            // The list ends only at the first empty page: rows that fit on pages 0 and 1 still
            // cost a request for page 2, which returns nothing and stops paging. Page 3 gets
            // prevKey 2, and page 0 has no previous page.
            val items = renewals.renewal_policies
            return LoadResult.Page(
                items,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (items.isEmpty()) null else page + 1
            )
        }

        /**
         * Always null, so a refresh restarts at page 0 rather than near the visible rows. This
         * also means every refresh republishes the counts from the new source.
         */
        override fun getRefreshKey(state: PagingState<Int, ComprehensiveQuotationIndexList>): Int? = null

        /**
         * The registry belongs to the class, not to a source, so all renewal sources of every
         * screen consult the same map.
         */
        companion object {
            /**
             * Keys are the metaData LiveData objects and values point at the newest source for
             * each. Weak keys and weak values let a screen's LiveData and superseded sources be
             * collected without anyone removing them by hand. The synchronized wrapper covers
             * registration in init and the check in load, which need not run on the same thread.
             */
            private val newest = java.util.Collections.synchronizedMap(
                java.util.WeakHashMap<MutableLiveData<CompRenewals>, java.lang.ref.WeakReference<RenewalsPagingSource>>()
            )
        }
    }

    /**
     * Hands the call object itself to callApiWithLiveData, since it already is a suspend () ->
     * Response. The functions that pass a lambda instead build a new call object each time the
     * lambda runs; both shapes deliver the same result.
     */
    fun getComprehensiveEditDataList(data: MutableLiveData<Resource<ComprehensiveProposalEditResponse>>, id: String, insuranceType: String, policyType: String): LiveData<Resource<ComprehensiveProposalEditResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryGetComprehensiveEditDataList(id, insuranceType, policyType))

    /**
     * The three arguments pass straight through, followed by the API version, which most requests
     * in this object fix at "version/1".
     */
    suspend fun getComprehensiveEditDataListApiCall(id: String, insuranceType: String, policyType: String) =
        api.getComprehensiveEditDataList(id, insuranceType, policyType, "version/1")

    /**
     * Same response type as getComprehensiveDetails, but this lookup is also scoped by insurance
     * type.
     */
    fun getComprehensiveRenewalDetails(data: MutableLiveData<Resource<ComprehensiveShowDetailsResponse>>, id: String, insuranceType: String): LiveData<Resource<ComprehensiveShowDetailsResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetComprehensiveRenewalDetails(id, insuranceType).invoke() }

    suspend fun getComprehensiveRenewalDetailsApiCall(id: String, insuranceType: String) =
        api.getComprehensiveRenewalDetails(id, insuranceType, "version/1")

    /**
     * A null proposal id is not rejected here; it is sent as an empty string.
     */
    fun getComprehensivePolicyRenewalRequest(data: MutableLiveData<Resource<CommonResponseV2>>, proposalId: String?): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetComprehensivePolicyRenewalRequest(proposalId ?: "").invoke() }

    suspend fun getComprehensivePolicyRenewalRequestApiCall(proposalId: String) =
        api.getComprehensivePolicyRenewalRequest(proposalId, "version/1")

    /**
     * Unlike the renewal request above, the proposal id must already be non-null, so there is no
     * empty-string fallback.
     */
    fun getComprehensivePolicyRenewalPaymentRequest(data: MutableLiveData<Resource<CommonResponseV2>>, proposalId: String): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetComprehensivePolicyRenewalPaymentRequest(proposalId).invoke() }

    suspend fun getComprehensivePolicyRenewalPaymentRequestApiCall(proposalId: String) =
        api.getComprehensivePolicyRenewalPaymentRequest(proposalId, "version/1")

    /**
     * The whole CarData object goes to the fuel list endpoint unchanged.
     */
    fun getFuelList(data: MutableLiveData<Resource<FuelListResponse>>, carData: CarData): LiveData<Resource<FuelListResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetFuelList(carData).invoke() }

    suspend fun getFuelListApiCall(carData: CarData) = api.getFuelList(carData, "version/1")

    /**
     * Sends the DataRequest whole, whereas fetchVehicleMakeList below sends only four of its
     * fields.
     */
    fun getCarMakeList(data: MutableLiveData<Resource<CarMakeListResponse>>, request: DataRequest): LiveData<Resource<CarMakeListResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryGetCarMakeList(request))

    suspend fun getCarMakeListApiCall(request: DataRequest) = api.getCarMake(request, "version/1")

    fun fetchVehicleMakeList(data: MutableLiveData<Resource<MakeListResponse>>, request: DataRequest): LiveData<Resource<MakeListResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryFetchVehicleMakeList(request))

    /**
     * Only car_type, category, sub_category and gvw_range reach the request, and, unlike its
     * neighbours, no version argument is passed.
     */
    suspend fun fetchVehicleMakeListApiCall(request: DataRequest) =
        api.getMakeList(request.car_type, request.category, request.sub_category, request.gvw_range)

    /**
     * The device's push token goes with the lookup, as with the quote requests.
     */
    fun fetchVehicleDetails(vehicleDetailsLiveData: MutableLiveData<Resource<ComprehensiveVehicleDetailResponse>>, regNo: String, carType: String): LiveData<Resource<ComprehensiveVehicleDetailResponse>> =
        callApiWithLiveData(
            vehicleDetailsLiveData,
            ComprehensiveRepositoryFetchVehicleDetails(regNo, carType, GlobalData.getInstance()?.deviceToken ?: "")
        )

    /**
     * The token that fetchVehicleDetails reads arrives as the third argument; a missing GlobalData
     * instance or token is sent as an empty string.
     */
    suspend fun fetchVehicleDetailsApiCall(regNo: String, carType: String, token: String) =
        api.fetchVehicleDetails(regNo, carType, token, "version/1")

    /**
     * Sends the V2 vehicle info request body whole.
     */
    fun getVehicleDetailResponse(data: MutableLiveData<Resource<VehicleInfoResponse>>, request: VehicleInfoRequestV2): LiveData<Resource<VehicleInfoResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetVehicleDetailResponse(request).invoke() }

    suspend fun getVehicleDetailResponseApiCall(request: VehicleInfoRequestV2) = api.getVehicleInfo(request, "version/1")

    /**
     * The response type is Any, so callers receive the body untyped and must read it themselves.
     */
    fun reportVehicleDetails(data: MutableLiveData<Resource<Any>>, regNo: String): LiveData<Resource<Any>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryReportVehicleDetails(regNo).invoke() }

    suspend fun reportVehicleDetailsApiCall(regNo: String) = api.reportVehicleDetails(regNo, "version/1")

    /**
     * The four searches share one SearchRequest shape and differ only in endpoint and result type.
     * Comprehensive proposals come back as an index response and comprehensive quotations as a
     * search response; third party quotations come back as a TP search response and third party
     * proposals as a TP list response.
     */
    fun searchProposal(data: MutableLiveData<Resource<ComprehensiveIndexResponse>>, searchRequest: SearchRequest): LiveData<Resource<ComprehensiveIndexResponse>> =
        callApiWithLiveData(data) { SearchProposalCall(searchRequest).invoke() }

    suspend fun searchProposalApiCall(searchRequest: SearchRequest) = api.searchProposal(searchRequest, "version/1")

    fun searchQuotation(data: MutableLiveData<Resource<SearchResponseV2>>, searchRequest: SearchRequest): LiveData<Resource<SearchResponseV2>> =
        callApiWithLiveData(data) { SearchQuotationCall(searchRequest).invoke() }

    suspend fun searchQuotationApiCall(searchRequest: SearchRequest) = api.searchQuotation(searchRequest, "version/1")

    fun searchTpQuotation(data: MutableLiveData<Resource<TPQuotationSearchResponse>>, searchRequest: SearchRequest): LiveData<Resource<TPQuotationSearchResponse>> =
        callApiWithLiveData(data) { SearchTpQuotationCall(searchRequest).invoke() }

    suspend fun searchTpQuotationApiCall(searchRequest: SearchRequest) = api.searchTpQuotation(searchRequest, "version/1")

    fun searchTpProposal(data: MutableLiveData<Resource<TpQuotationListResponse>>, searchRequest: SearchRequest): LiveData<Resource<TpQuotationListResponse>> =
        callApiWithLiveData(data) { SearchTpProposalCall(searchRequest).invoke() }

    suspend fun searchTpProposalApiCall(searchRequest: SearchRequest) = api.searchTpProposal(searchRequest, "version/1")

    /**
     * Quotation, vendor, plan term and covers all pass unchanged to the ApiCall; nothing is
     * validated here.
     */
    fun getIndividualVendorPdfRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String, vendorId: String, planTerm: String, covers: String
    ): LiveData<Resource<CommonResponseV2>> = callApiWithLiveData(data) {
        ComprehensiveRepositoryGetIndividualVendorPdfRequest(quotationId, vendorId, planTerm, covers).invoke()
    }

    suspend fun getIndividualVendorPdfRequestApiCall(quotationId: String, vendorId: String, planTerm: String, covers: String) =
        api.getIndividualVendorPdfRequest(quotationId, vendorId, planTerm, covers, "version/1")

    /**
     * Uses the plan-term variant of the comparison endpoint; refIds goes through as one string.
     */
    fun getOnlineQuoteComparisionPdfRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String, refIds: String, planTerm: String
    ): LiveData<Resource<CommonResponseV2>> = callApiWithLiveData(data) {
        ComprehensiveRepositoryGetOnlineQuoteComparisionPdfRequest(quotationId, refIds, planTerm).invoke()
    }

    suspend fun getOnlineQuoteComparisionPdfRequestApiCall(quotationId: String, refIds: String, planTerm: String) =
        api.getOnlineQuoteComparisionPdfRequestForPlanTerm(quotationId, refIds, planTerm, "version/1")

    /**
     * Takes no insurance type, unlike getComprehensiveRenewalDetails, which returns the same
     * response type.
     */
    fun getComprehensiveDetails(data: MutableLiveData<Resource<ComprehensiveShowDetailsResponse>>, id: String): LiveData<Resource<ComprehensiveShowDetailsResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryGetComprehensiveDetails(id))

    suspend fun getComprehensiveDetailsApiCall(id: String) = api.getComprehensiveDetails(id, "version/1")

    /**
     * With two arguments this overload goes to the plain edit-data endpoint. The three-argument
     * overload below routes to the third party variant.
     */
    fun getQuotationEditData(data: MutableLiveData<Resource<QuotationEditResponse>>, quotationId: String): LiveData<Resource<QuotationEditResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetQuotationEditData(quotationId).invoke() }

    suspend fun getQuotationEditDataApiCall(quotationId: String) = api.getQuotationEditData(quotationId, "version/1")

    /**
     * Shares its name with the overload above; the extra policyType sends it to the third party
     * call, which also fixes insurance type 4.
     */
    fun getQuotationEditData(data: MutableLiveData<Resource<QuotationEditResponse>>, quotationId: String, policyType: String): LiveData<Resource<QuotationEditResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetTpQuotationEditData(quotationId, policyType).invoke() }

    suspend fun getTpQuotationEditDataApiCall(quotationId: String, policyType: String) =
        api.getQuotationEditDataForInsuranceType(quotationId, policyType, THIRD_PARTY_INSURANCE_TYPE, "version/1")

    /**
     * Creates a quotation. updateQuotation below sends the same request shape against an existing
     * id.
     */
    fun getQuotation(data: MutableLiveData<Resource<CreateComprehensiveQuotationResponse>>, request: CreateQuotationRequest): LiveData<Resource<CreateComprehensiveQuotationResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetQuotation(request).invoke() }

    suspend fun getQuotationApiCall(request: CreateQuotationRequest) = api.getQuotation(request, "version/1")

    fun updateQuotation(data: MutableLiveData<Resource<CreateComprehensiveQuotationResponse>>, id: String, request: CreateQuotationRequest): LiveData<Resource<CreateComprehensiveQuotationResponse>> =
        callApiWithLiveData(data) { UpdateQuotationCall(id, request).invoke() }

    suspend fun updateQuotationApiCall(id: String, request: CreateQuotationRequest) =
        api.updateQuotation(id, request, "version/1")

    /**
     * Goes straight to the API inside the lambda, with no call class and no version argument, and
     * takes a FiltersRequest rather than a full quotation request.
     */
    fun updateQuotationFilters(data: MutableLiveData<Resource<CreateComprehensiveQuotationResponse>>, id: String, request: FiltersRequest): LiveData<Resource<CreateComprehensiveQuotationResponse>> =
        callApiWithLiveData(data) { api.updateComprehensiveQuotation(id, request) }

    /**
     * Validation and the update below send the same request shape for the same quotation, but
     * validation asks for version/1 and the update for version/2. Keep the two versions apart when
     * changing either.
     */
    fun validateQuotationProposal(data: MutableLiveData<Resource<Any>>, quotationId: String, request: CreateQuotationRequest): LiveData<Resource<Any>> =
        callApiWithLiveData(data) { api.validateQuotationProposal(quotationId, request, "version/1") }

    fun updateQuotationProposal(data: MutableLiveData<Resource<Any>>, quotationId: String, request: CreateQuotationRequest): LiveData<Resource<Any>> =
        callApiWithLiveData(data) { api.updateQuotationProposal(quotationId, request, "version/2") }

    /**
     * The chosen vendor's detail goes to the quotation as the request body.
     */
    fun updateSelectedQuote(data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String, vendorDetail: UpdateVendorDetail): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) { api.updateSelectedQuote(quotationId, vendorDetail, "version/1") }

    /**
     * A null request is replaced by a default-constructed CreateQuotationRequest, so the upload
     * always has a body. The call class sends it through ApiClient.instance's service rather than
     * ApiClient.api.
     */
    fun attachDocumentsToCall(data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String, request: CreateQuotationRequest?): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data, ComprehensiveRepositoryAttachDocumentsToCall(quotationId, request ?: CreateQuotationRequest()))

    /**
     * Only the ticket body gets an empty-string fallback; the quotation id is passed on as it is,
     * null included.
     */
    fun createTicket(data: MutableLiveData<Resource<APIError>>, quotationId: String?, ticketBody: String?): LiveData<Resource<APIError>> =
        callApiWithLiveData(data, ComprehensiveRepositoryCreateTicket(quotationId, ticketBody ?: ""))

    /**
     * The motor quotations of one vehicle type, by status.
     */
    fun fetchQuotations(data: MutableLiveData<Resource<ComprehensiveIndexResponse>>, carType: String, status: TicketStatus?): LiveData<Resource<ComprehensiveIndexResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryFetchQuotations(carType, status))

    /**
     * A null status is passed as null rather than as text; otherwise the status's toString is the
     * value sent.
     */
    suspend fun fetchQuotationsApiCall(carType: String, status: TicketStatus?) =
        api.getQuotations(carType, status?.toString())

    /**
     * The third party quotations, by status.
     */
    fun fetchQuotations(data: MutableLiveData<Resource<TpQuotationListResponse>>, status: TicketStatus?): LiveData<Resource<TpQuotationListResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryFetchTpQuotations(status))

    /**
     * Both third party constants are fixed here, so callers choose only the status.
     */
    suspend fun fetchTpQuotationsApiCall(status: TicketStatus?) =
        api.getTpQuotations(THIRD_PARTY, THIRD_PARTY_INSURANCE_TYPE, status?.toString())

    /**
     * The motor proposals of one insurance type and vehicle type.
     */
    fun fetchBusinessList(data: MutableLiveData<Resource<ComprehensiveIndexResponse>>, insuranceType: String, productType: String): LiveData<Resource<ComprehensiveIndexResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryFetchBusinessList(insuranceType, productType))

    /**
     * Insurance type and product type pass through in that order, followed by the version.
     */
    suspend fun fetchBusinessListApiCall(insuranceType: String, productType: String) =
        api.fetchBusinessList(insuranceType, productType, "version/1")

    /**
     * The third party proposals.
     */
    fun fetchBusinessList(data: MutableLiveData<Resource<TPQuotationSearchResponse>>): LiveData<Resource<TPQuotationSearchResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryFetchTpBusinessList)

    /**
     * Takes no arguments, which is why fetchBusinessList passes
     * ComprehensiveRepositoryFetchTpBusinessList without constructing it.
     */
    suspend fun fetchTpBusinessListApiCall() =
        api.fetchBusinessListForInsuranceType(THIRD_PARTY, THIRD_PARTY_INSURANCE_TYPE, "version/1")

    /**
     * Shares its name with the two-argument fetchVendorQuotes, yet this five-argument form routes
     * to the third party call. Kotlin picks the overload by argument count, so dropping the token
     * and policy type switches endpoints.
     */
    fun fetchVendorQuotes(
        data: MutableLiveData<Resource<Any>>, id: String, quoteVersion: String, pushyToken: String, policyType: String
    ): LiveData<Resource<Any>> = callApiWithLiveData(data, ComprehensiveRepositoryFetchTpVendorQuotes(id, quoteVersion, pushyToken, policyType))

    /**
     * The caller's policy type is sent next to the fixed third party insurance type.
     */
    suspend fun fetchTpVendorQuotesApiCall(quotationId: String, quoteVersion: String, pushyToken: String, policyType: String) =
        api.fetchVendorQuotesForInsuranceType(
            quotationId, quoteVersion, pushyToken, policyType, THIRD_PARTY_INSURANCE_TYPE, "version/1"
        )

    /**
     * The comprehensive form: no token and no policy type, only quotation id and quote version.
     */
    fun fetchVendorQuotes(data: MutableLiveData<Resource<Any>>, id: String, quoteVersion: String): LiveData<Resource<Any>> =
        callApiWithLiveData(data, ComprehensiveRepositoryFetchVendorQuotes(id, quoteVersion))

    suspend fun fetchVendorQuotesApiCall(quotationId: String, quoteVersion: String) =
        api.fetchVendorQuotes(quotationId, quoteVersion, "version/1")

    fun getReCalculatedPremium(data: MutableLiveData<Resource<QuoteListPrivateCarResponse>>, quotationId: String, quoteVersion: String, request: Quotation): LiveData<Resource<QuoteListPrivateCarResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetReCalculatedPremium(quotationId, quoteVersion, request).invoke() }

    /**
     * Recalculation asks for version/2 and returns a typed quote list, while getRevisedQuote takes
     * the same three arguments and returns an untyped body.
     */
    suspend fun getReCalculatedPremiumApiCall(quotationId: String, quoteVersion: String, request: Quotation) =
        api.getReCalculatedPremium(quotationId, quoteVersion, request, "version/2")

    fun getRevisedQuote(data: MutableLiveData<Resource<Any>>, quotationId: String, quoteVersion: String, request: Quotation): LiveData<Resource<Any>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetRevisedQuote(quotationId, quoteVersion, request).invoke() }

    /**
     * responseType passes through as an Int; this function does not interpret it.
     */
    fun sendPaymentRequestComprehensive(data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, responseType: Int): LiveData<Resource<SubmitResponseV2>> =
        callApiWithLiveData(data) { SendPaymentRequestComprehensiveCall(id, responseType).invoke() }

    fun reportPaymentStatus(
        data: MutableLiveData<Resource<CommonResponseV2>>, callId: String, policyType: String, rawUrl: String, transactionSuccessDate: String
    ): LiveData<Resource<CommonResponseV2>> = callApiWithLiveData(data) {
        // All four values are strings and pass through unparsed, including the transaction date
        // and the raw URL.
        ComprehensiveRepositoryReportPaymentStatus(callId, policyType, rawUrl, transactionSuccessDate).invoke()
    }

    suspend fun reportPaymentStatusApiCall(callId: String, policyType: String, rawUrl: String, transactionSuccessDate: String) =
        api.reportPaymentStatus(callId, policyType, rawUrl, transactionSuccessDate, "version/1")

    /**
     * Re-inspection needs only the id; the response type differs from the other inspection calls.
     */
    fun getReInspectionRequest(data: MutableLiveData<Resource<ComprehensiveCommonResponse>>, id: String): LiveData<Resource<ComprehensiveCommonResponse>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetReInspectionRequest(id).invoke() }

    suspend fun getReInspectionRequestApiCall(id: String) = api.getReInspectionRequest(id, "version/1")

    /**
     * A null product is sent as an empty string; the proposal id must be non-null.
     */
    fun deleteRenewal(data: MutableLiveData<Resource<CommonResponseV2>>, proposalId: String, product: String?): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data, ComprehensiveRepositoryDeleteRenewal(proposalId, product ?: ""))

    fun sendInspectionDetails(data: MutableLiveData<Resource<CommonResponseV2>>, proposalId: String, uuid: String, request: InspectionRequest): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) { SendInspectionDetailsCall(proposalId, uuid, request).invoke() }

    /**
     * Inspection details go with both proposal id and uuid, as version/2.
     */
    suspend fun sendInspectionDetailsApiCall(proposal_id: String, uuid: String, request: InspectionRequest) =
        api.sendInspectionDetails(proposal_id, uuid, request, "version/2")

    fun getInspectionModeRequest(data: MutableLiveData<Resource<InspectionModeResponseV2>>, quotationId: String, request: InspectionModeRequest): LiveData<Resource<InspectionModeResponseV2>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetInspectionModeRequest(quotationId, request).invoke() }

    /**
     * Inspection mode is the only request here that asks for version/3.
     */
    suspend fun getInspectionModeRequestApiCall(quotationId: String, request: InspectionModeRequest) =
        api.getInspectionModeRequest(quotationId, request, "version/3")

    /**
     * A null quotation id becomes an empty string. The call class uses ApiClient.instance's
     * service directly.
     */
    fun checkInspectionAvailability(
        data: MutableLiveData<Resource<InspectionModeAvailabilityResponse>>, quotationId: String?, request: InspectionModeAvailabilityRequest
    ): LiveData<Resource<InspectionModeAvailabilityResponse>> = callApiWithLiveData(data, ComprehensiveRepositoryCheckInspectionAvailability(quotationId ?: "", request))

    /**
     * A null proposal id becomes an empty string before the call object is built.
     */
    fun getUpdatedInspectionDetails(data: MutableLiveData<Resource<Any>>, proposalId: String?): LiveData<Resource<Any>> =
        callApiWithLiveData(data) { ComprehensiveRepositoryGetUpdatedInspectionDetails(proposalId ?: "").invoke() }

    suspend fun getUpdatedInspectionDetailsApiCall(proposalId: String) =
        api.getUpdatedInspectionDetails(proposalId, "version/1")

    /**
     * Both ids fall back to empty strings, so the call object never holds null.
     */
    fun checkAndFetchInspectionAssets(data: MutableLiveData<Resource<InspectionDetailsResponse>>, proposalId: String?, uuid: String?): LiveData<Resource<InspectionDetailsResponse>> =
        callApiWithLiveData(data, ComprehensiveRepositoryCheckAndFetchInspectionAssets(proposalId ?: "", uuid ?: ""))

    /**
     * Asks for version/2, unlike the updated-details lookup above, which uses version/1.
     */
    suspend fun checkAndFetchInspectionAssetsApiCall(proposalId: String, uuid: String) =
        api.checkAndFetchInspectionAssets(proposalId, uuid, "version/2")

    /**
     * Resolving and setting a hotline query both go through call classes keyed by quotation id;
     * only the setter carries a request body.
     */
    fun resolveHotlineQuery(data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) { ResolveHotlineQueryCall(quotationId).invoke() }

    fun setHotlineQuery(data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String, request: HotlineQueryRequest): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) { SetHotlineQueryCall(quotationId, request).invoke() }

    /**
     * The financiers whose names match; the result goes to data.
     */
    fun searchFinancier(
        data: MutableLiveData<Resource<FinanciersListResponse>?>, financierName: String, request: CreateQuotationRequest?
    ): LiveData<Resource<FinanciersListResponse>?> =
        callApiWithLiveData(data) { SearchFinancierCall(financierName, request).invoke() }

    /**
     * The same search, run in the caller's coroutine.
     */
    suspend fun searchFinancierSync(
        data: MutableLiveData<Resource<FinanciersListResponse>?>, financierName: String?, request: CreateQuotationRequest?
    ) {
        // Unlike searchFinancier, this suspends its caller until the search has finished on the IO
        // dispatcher. The call object receives the IO scope to run in, together with the LiveData
        // to deliver into.
        withContext(Dispatchers.IO) {
            // A null financier name is searched as an empty string; the request may stay null.
            SearchFinancierSyncCall(data, financierName ?: "", request).invoke(this)
        }
    }

    /**
     * The first two digits of a GSTIN are the GST code of the state it was issued in.
     */
    fun doesGSTNumberMatchState(gstin: String?, state: String?): Boolean {
        // These guards return false before substring could throw: a null GSTIN, one under two
        // characters, or a null or blank state.
        if (gstin == null || gstin.length < 2 || state.isNullOrBlank()) return false
        // A state whose key is not in the table gives false rather than an error, so a misspelt
        // name reads as a mismatch.
        val codes = GST_STATE_CODES[stateKey(state)] ?: return false
        // Example: a GSTIN starting "27" with state "MAHARASHTRA" gives key "maharashtra" and
        // codes ["27"], so the result is true; with state "Goa" the codes are ["30"] and the
        // result is false. The prefix is compared as text, with no digit check.
        return gstin.substring(0, 2) in codes
    }

    /**
     * groupBy collects every code listed under names with the same key, so a state with two
     * entries accepts either one: "Daman and Diu" keeps ["25", "26"] and "Andhra Pradesh" keeps
     * ["28", "37"]. Alternative spellings such as "Orissa" and "Uttaranchal" are separate keys
     * mapped to the same code, while "Delhi" and "New Delhi" stay distinct keys. Because keys are
     * stored through stateKey, "Dadra and Nagar Haveli and Daman and Diu" becomes "dadra nagar
     * haveli daman diu", and every lookup must go through stateKey as well.
     */
    private val GST_STATE_CODES: Map<String, List<String>> = listOf(
        "Jammu and Kashmir" to "01", "Himachal Pradesh" to "02", "Punjab" to "03", "Chandigarh" to "04",
        "Uttarakhand" to "05", "Uttaranchal" to "05", "Haryana" to "06", "Delhi" to "07", "New Delhi" to "07",
        "Rajasthan" to "08", "Uttar Pradesh" to "09", "Bihar" to "10", "Sikkim" to "11",
        "Arunachal Pradesh" to "12", "Nagaland" to "13", "Manipur" to "14", "Mizoram" to "15",
        "Tripura" to "16", "Meghalaya" to "17", "Assam" to "18", "West Bengal" to "19",
        "Jharkhand" to "20", "Odisha" to "21", "Orissa" to "21", "Chhattisgarh" to "22",
        "Madhya Pradesh" to "23", "Gujarat" to "24", "Daman and Diu" to "25", "Daman and Diu" to "26",
        "Dadra and Nagar Haveli" to "26", "Dadra and Nagar Haveli and Daman and Diu" to "26",
        "Maharashtra" to "27", "Andhra Pradesh" to "28", "Andhra Pradesh" to "37", "Karnataka" to "29",
        "Goa" to "30", "Lakshadweep" to "31", "Kerala" to "32", "Tamil Nadu" to "33",
        "Puducherry" to "34", "Pondicherry" to "34", "Andaman and Nicobar Islands" to "35",
        "Telangana" to "36", "Ladakh" to "38"
    ).groupBy({ stateKey(it.first) }, { it.second })

    /**
     * The state's name in lower case without "and" and punctuation, so that "Jammu & Kashmir" and
     * "JAMMU AND KASHMIR" are one state.
     */
    private fun stateKey(state: String): String =
        state.lowercase().split(Regex("[^a-z]+")).filter { it.isNotEmpty() && it != "and" }.joinToString(" ")
}
