/*
 * Acts as the shared view model for the health and personal-accident screens, and most methods
 * simply forward to InsuranceRepository. Each call either hands the repository a new
 * MutableLiveData or reuses one of two shared holders, and returns the repository's result. The
 * call-list requests for proposals, quotations and searches all write into callListData. Offline
 * quotes go through healthQuotesResource, which is skipped when the same arguments come in again.
 * The class also keeps screen state that callers read and write directly: plan grids, tags, port
 * documents, reward figures, a health-constants cache mirrored in SharedPreferences, and a
 * WebSocketManager that is opened once and closed when the view model is cleared.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.health

import resource.Resource
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.constants.PreInsurer
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.model.health.GetAreaBodyRequest
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.model.health.ZoneChangeParams
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.common.VendorDataResponseV2
import `in`.drarovia.quickinsure.v2.models.pa.PersonalAccidentBase
import `in`.drarovia.quickinsure.v2.models.health.HealthConstantsV2
import `in`.drarovia.quickinsure.v2.repositories.InsuranceRepository
import support.PlanType
import support.TicketStatus
import websocket.WebSocketHandler
import websocket.WebSocketManager

/**
 * Declared open so that screen-specific view models can extend it, and it inherits from
 * ReportViewModel.
 */
open class HealthViewModel : ReportViewModel() {

    /**
     * Kept across calls so that getHealthOfflineQuotes can give back the same LiveData for a
     * repeated request instead of making a new one.
     */
    private val healthQuotesResource = MutableLiveData<Resource<HealthQuotesResponse>>()
    /**
     * Holds id + quote_version + pushyToken from the last offline-quotes request, joined with no
     * separator, and starts empty so the first call always reaches the repository.
     */
    private var getQuotesIdentifier: String = ""

    /**
     * In-memory copy of the health constants, filled by saveHealthProductConstant or loaded from
     * SharedPreferences in fetchHealthProductConstantVersion.
     */
    private var healthConstants: HealthConstantsV2? = null

    val isRewardShown = MutableLiveData(false)
    var rewardPoints = 0.0
    var highestPayout = 0.0
    val productType = MutableLiveData(PlanType.BASIC)

    fun getAreaList(request: GetAreaBodyRequest) = InsuranceRepository.getAreaList(MutableLiveData(), request)

    /**
     * Writes into the shared callListData rather than a new LiveData, so any observer of
     * callListData also sees the results of the other list and fetch methods that use it.
     */
    fun getHealthProposalList(productType: String): LiveData<Resource<CallListResponseV2?>> =
        InsuranceRepository.getHealthProposalList(callListData, productType)

    /**
     * A null ticketStatus is replaced by TicketStatus.ALL before the repository is called.
     */
    fun getHealthQuotationList(productType: String, ticketStatus: TicketStatus?) =
        InsuranceRepository.getHealthQuotationList(callListData, productType, ticketStatus ?: TicketStatus.ALL)

    /**
     * A product_type of "all", in any letter case, searches every health product using only the
     * search term; any other product_type sends the whole request to the PA search.
     */
    fun searchPAQuotation(searchRequest: SearchRequest) = if (searchRequest.product_type.equals("all", true)) {
        InsuranceRepository.searchAllHealthProductQuotations(MutableLiveData(), searchRequest.term)
    } else {
        InsuranceRepository.searchPAQuotation(MutableLiveData(), searchRequest)
    }

    /**
     * Follows the same "all" rule as searchPAQuotation, but for proposals.
     */
    fun searchPAProposal(searchRequest: SearchRequest) = if (searchRequest.product_type.equals("all", true)) {
        InsuranceRepository.searchAllHealthProductProposals(MutableLiveData(), searchRequest.term)
    } else {
        InsuranceRepository.searchPAProposal(MutableLiveData(), searchRequest)
    }

    fun getPaPolicyRenewalRequest(id: String) = InsuranceRepository.getPaPolicyRenewalRequest(MutableLiveData(), id)

    fun getPaPolicyRenewalPaymentRequest(id: String) = InsuranceRepository.getPaPolicyRenewalPaymentRequest(MutableLiveData(), id)

    fun getHealthCallDetails(id: String) = InsuranceRepository.getHealthCallDetails(MutableLiveData(), id)

    /**
     * Two-level map from a String key to a second String-keyed map of VendorQuotation lists,
     * filled and read by callers.
     */
    val insurerMap = HashMap<String, HashMap<String, ArrayList<VendorQuotation>>>()

    fun getHealthVendorData(quotation_id: String, city: String, vendorId: String) =
        InsuranceRepository.getHealthVendorData(MutableLiveData(), quotation_id, city, vendorId)

    val selectedQuoteIds = HashSet<String>()
    var quoteVersion = ""
    /**
     * Compose state list, so UI that reads it recomposes when rows are added or removed; each
     * element is itself a list of VendorQuotation lists.
     */
    val plans = mutableStateListOf<List<List<VendorQuotation>>>()
    /**
     * Compose int states, so a UI reading them updates when a caller sets a new count.
     */
    val totalPlans = mutableIntStateOf(0)
    val plansWithFilter = mutableIntStateOf(0)
    val promotionDeal = mutableStateOf<DealData?>(null)
    var promotionalOffer = mutableStateOf<Any?>(null)
    val quotationRefId = HashSet<String>()
    val availableTags = HashSet<String>()

    /**
     * Serialises the tags as a JSON object with a single "tags" array; for example {"a","b"}
     * becomes {"tags":["a","b"]}.
     */
    fun getPreferencesString(tags: Set<String>): String {
        val tagsSet = JsonArray()
        if (tags.isNotEmpty()) {
            tags.forEach {
                tagsSet.add(it)
            }
        }
        // An empty set gives an empty string, not an object with an empty array.
        return if (tagsSet.size() > 0) {
            JsonObject().also { it.add("tags", tagsSet) }.toString()
        } else {
            ""
        }
    }

    /**
     * Created lazily on first access and starts as an empty set.
     */
    val selectedTags by lazy { MutableLiveData(emptySet<String>()) }
    var isSocketInitialized = false
    var isSocketOpen = false
    val webSocketHandler = WebSocketManager()

    /**
     * Can be called on every screen start: the fallback handler is always replaced, but the
     * reconnect and the close-on-clear hook run only the first time.
     */
    fun startWebsocketIfNotStarted(handler: WebSocketHandler) {
        // Set before the guard, so the most recent caller's handler is the one in use even after
        // the socket is already running.
        webSocketHandler.setFallbackHandler(handler)
        if (!isSocketInitialized) {
            webSocketHandler.reconnectIfClosed()
            // Close the socket once this view model is cleared
            addCloseable { webSocketHandler.closeSocket(null) }
            // Set after the closeable is registered, so later calls cannot register a second close
            // hook or start a second reconnect.
            isSocketInitialized = true
        }
    }

    fun getOnlineQuoteComparisionPdfRequest(id: String, refIds: String) =
        InsuranceRepository.getOnlineQuoteComparisionPdfRequest(MutableLiveData(), id, refIds)

    fun getPAQuoteComparisionPdfRequest(id: String, refIds: String) =
        InsuranceRepository.getPAQuoteComparisionPdfRequest(MutableLiveData(), id, refIds)

    val isPortPlan by lazy { MutableLiveData(false) }

    /**
     * Lazily created holder for the previous insurer, starting as null.
     */
    val prevInsurer by lazy { MutableLiveData<PreInsurer?>(null) }

    // The port documents uploaded so far, by document key (e.g. "panCard").
    val assetsMap = HashMap<String, AssetAttributes>()

    fun getPedQuestionsDropDownList() =
        InsuranceRepository.getPedQuestionsDropDownList(MutableLiveData())

    fun getPolicyRenewalRequest(healthProposalId: String) =
        InsuranceRepository.getPolicyRenewalRequest(MutableLiveData(), healthProposalId)

    fun getPolicyRenewalPaymentRequest(healthProposalId: String) =
        InsuranceRepository.getPolicyRenewalPaymentRequest(MutableLiveData(), healthProposalId)

    fun getHealthQuotationEditData(quotationId: String) =
        InsuranceRepository.getHealthQuotationEditData(MutableLiveData(), quotationId)

    fun getPAQuotationEditData(id: String) =
        InsuranceRepository.getPAQuotationEditData(MutableLiveData(), id)

    fun getAllHealthProductsProposal() =
        InsuranceRepository.geAllHealthProductsProposals(callListData)

    /**
     * Only data with a non-empty deductible_list is cached and persisted; anything else leaves
     * both the in-memory copy and SharedPreferences as they were.
     */
    fun saveHealthProductConstant(data: HealthConstantsV2, context: Context) {
        if (data.deductible_list.isNotEmpty()) {
            healthConstants = data
            val preference = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
            // Stored as Gson JSON under "health_product_constant" in the private "UserInfo"
            // preferences, the same key that fetchHealthProductConstantVersion reads.
            preference.edit().putString(
                "health_product_constant", Gson().toJson(healthConstants)
            ).apply()
        }
    }

    fun fetchHealthProductConstantVersion(context: Context): HealthConstantsV2 {
        // Reloads from preferences only when the cached copy is missing or its relationship_ids is
        // null or empty; otherwise the cached object is returned without reading storage.
        if (healthConstants?.relationship_ids == null || healthConstants?.relationship_ids?.isEmpty() == true) {
            val preferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
            // When nothing has been saved yet, the default value is the JSON of a new
            // HealthConstantsV2(), so the result is a default-constructed instance.
            healthConstants = Gson().fromJson(
                preferences.getString("health_product_constant", Gson().toJson(HealthConstantsV2())),
                HealthConstantsV2::class.java
            )
        }
        return healthConstants!!
    }

    fun getEndorsementDocumentUrl(insuranceId: String) =
        InsuranceRepository.getEndorsementDocumentUrl(MutableLiveData(), insuranceId)

    fun searchHealthEndorsement(term: String?) =
        InsuranceRepository.searchHealthEndorsement(MutableLiveData(), term)

    fun createNonMotorEndorsement(body: NonMotorEndorsement) =
        InsuranceRepository.createNonMotorEndorsement(MutableLiveData(), body)

    fun getNonMotorEndorsement(id: String) =
        InsuranceRepository.getNonMotorEndorsement(MutableLiveData(), id)

    fun addAssetsToNonMotorEndorsement(id: String, request: NonMotorEndorsement) =
        InsuranceRepository.addAssetsToNonMotorEndorsement(MutableLiveData(), id, request)

    fun reInitiateNonMotorEndorsement(id: String) =
        InsuranceRepository.reInitiateNonMotorEndorsement(MutableLiveData(), id)

    /**
     * Both flags are MutableLiveData; isEIADetailsRequired starts with no value, while
     * isEIANoPresent starts as false.
     */
    var isEIADetailsRequired = MutableLiveData<Boolean>()
    val isEIANoPresent = MutableLiveData(false)

    fun createPAQuotation(
        request: CreatePAQuotationRequest,
    ) = InsuranceRepository.createPAQuotation(MutableLiveData(), request)

    fun getHealthPdf(
        quotation_id: String,
        ref_id: String
    ) = InsuranceRepository.getHealthPdf(MutableLiveData(), quotation_id, ref_id)

    /**
     * productType defaults to "pa", so health screens must pass their own product type.
     */
    fun getQuestions(
        vendorId: String,
        productVariant: String,
        isLogging: Boolean,
        productType: String = "pa"
    ) = InsuranceRepository.getQuestions(MutableLiveData(), vendorId, productVariant, isLogging, productType)

    /**
     * Unlike getHealthOfflineQuotes, this creates a new LiveData on every call and does not check
     * for a repeated request.
     */
    fun getHealthQuotes(id: String, quote_version: String,pushyToken:String): LiveData<Resource<HealthQuotesResponse>> =
        InsuranceRepository.getHealthQuotes(MutableLiveData(), id, quote_version,pushyToken)

    fun getHealthQuestion(id: String?, variant: String?) = InsuranceRepository.getHealthQuestions(MutableLiveData(), id, variant)

    fun getUpdatedZoneRequest(
        quotation_id: String,
        quote_version: String,
        extra: String?,
        zoneChangeParams: ZoneChangeParams
    ) = InsuranceRepository.getUpdatedZoneRequest(MutableLiveData(), quotation_id,quote_version,extra, zoneChangeParams)

    fun getHealthOccupationConstantData(vendorId: String, product: String, variant: String) =
        InsuranceRepository.getHealthOccupationConstantData(MutableLiveData(), vendorId, product, variant)

    fun submitHealthProposal(
        id: String,
        request: HealthProposalRequest
    ): LiveData<Resource<SubmitResponseV2>> {
        // Copies members_attributes into members, and customer_attributes into customer, on the
        // caller's own request object before sending it, so the caller's request is changed as
        // well.
        request.health_insurance.members =
            request.health_insurance.members_attributes
        request.health_insurance.customer =
            request.health_insurance.customer_attributes
        return InsuranceRepository.submitHealthProposal(
            MutableLiveData(),
            id,
            request
        )
    }

    fun updateHealthProposal(
        id: String,
        request: HealthProposalRequest
    ): LiveData<Resource<SubmitResponseV2>> {
        // Same field copying as submitHealthProposal, done before the update request is sent.
        request.health_insurance.members =
            request.health_insurance.members_attributes
        request.health_insurance.customer =
            request.health_insurance.customer_attributes
        return InsuranceRepository.updateHealthProposal(
            MutableLiveData(),
            id,
            request
        )
    }

    fun submitCustomerDetails(request: ClaimLeadRequest) =
        InsuranceRepository.submitCustomerDetails(MutableLiveData(), request)

    fun submitHealthViewQuote(
        request: HealthViewQuotesRequest
    ) = InsuranceRepository.submitHealthViewQuote(MutableLiveData(), request)

    fun updateHealthQuotation(
        callId: String,
        request: HealthViewQuotesRequest
    ) = InsuranceRepository.updateHealthQuotation(MutableLiveData(), callId, request)

    // Returns the already running request when asked again with the same arguments
    fun getHealthOfflineQuotes(id: String, quote_version: String, pushyToken:String): LiveData<Resource<HealthQuotesResponse>> {
        // Example: ("12","3","t") builds the key "123t"; calling again with the same three values
        // returns healthQuotesResource as it stands and starts no new repository call.
        return if (getQuotesIdentifier != (id + quote_version+pushyToken)) {
            getQuotesIdentifier = id + quote_version+pushyToken
            // The key is stored before the call, and the shared LiveData is handed to the
            // repository so later repeats can return it.
            InsuranceRepository.getHealthOfflineQuotes(healthQuotesResource, id, quote_version,pushyToken)
        } else {
            healthQuotesResource
        }
    }

    fun getVendorData(quotationId: String, vendorId: String, refId: String): LiveData<Resource<VendorDataResponseV2>> =
        InsuranceRepository.getVendorData(MutableLiveData(), quotationId, vendorId, refId)

    fun getPASharePdf(quotationId: String, vendorId: String) =
        InsuranceRepository.getPASharePdf(MutableLiveData(), quotationId, vendorId)

    fun getPACallDetails(id: String): LiveData<Resource<PersonalAccidentBase>> =
        InsuranceRepository.getPACallDetails(MutableLiveData(), id)

    fun getPAQuotes(id: String, quoteVersion: String, pushyToken: String): LiveData<Resource<CallListResponseV2>> =
        InsuranceRepository.getPAQuotes(MutableLiveData(), id, quoteVersion, pushyToken)

    fun updatePAQuotation(
        callId: String,
        request: CreatePAQuotationRequest
    ): LiveData<Resource<CommonResponseV2>> =
        InsuranceRepository.updatePAQuotation(MutableLiveData(), callId, request)

    fun submitPaProposal(
        id: String,
        request: CreatePAQuotationRequest
    ): LiveData<Resource<SubmitResponseV2>> =
        InsuranceRepository.submitPAProposal(MutableLiveData(), id, request)

    fun updatePAProposal(
        id: String,
        request: CreatePAQuotationRequest
    ): LiveData<Resource<SubmitResponseV2>> =
        InsuranceRepository.updatePAProposal(MutableLiveData(), id, request)

    /**
     * Chooses the payment endpoint from planType; a null planType, or any value other than the
     * BASIC and TOP_UP names, goes to the PA endpoint.
     */
    fun sendPaymentRequest(
        id: String,
        quotationType: Int,
        planType: String?
    ): LiveData<Resource<SubmitResponseV2>> =
        when (planType?.lowercase()) {
            // planType is lowercased first, so it is compared in lowercase against the toString()
            // of these two PlanType values.
            PlanType.BASIC.toString(), PlanType.TOP_UP.toString() -> {
                InsuranceRepository.sendPaymentRequestHealthInsurance(MutableLiveData(), id, quotationType)
            }
            else -> {
                InsuranceRepository.sendPaymentRequestPAInsurance(MutableLiveData(), id, quotationType)
            }
        }

    /**
     * Calls the health payment endpoint directly, with no plan-type check.
     */
    fun sendPaymentRequestHealthInsurance(
        id: String,
        quotationType: Int
    ): LiveData<Resource<SubmitResponseV2>> =
        InsuranceRepository.sendPaymentRequestHealthInsurance(
            MutableLiveData(),
            id,
            quotationType
        )

    fun sendPaymentRequestPAInsurance(
        id: String,
        quotationType: Int
    ): LiveData<Resource<SubmitResponseV2>> =
        InsuranceRepository.sendPaymentRequestPAInsurance(
            MutableLiveData(),
            id,
            quotationType
        )

    /**
     * Shared target for the call-list requests in this class; it is a var, so replacing it leaves
     * existing observers attached to the old instance.
     */
    var callListData = MutableLiveData<Resource<CallListResponseV2?>>()

    fun fetchPAProposals() = InsuranceRepository.fetchPAProposalList(callListData)

    /**
     * A null status falls back to TicketStatus.ALL, as in getHealthQuotationList.
     */
    fun fetchPAQuotationList(status: TicketStatus?) =
        InsuranceRepository.fetchPAQuotationList(callListData, status ?: TicketStatus.ALL)

    /**
     * Writes into callListData with the same null-to-ALL status fallback.
     */
    fun getHealthAllProductQuotations(status: TicketStatus?) =
        InsuranceRepository.getHealthAllProductQuotations(callListData, status ?: TicketStatus.ALL)

    /**
     * Uses a new LiveData on each call; the result is not cached here, and
     * saveHealthProductConstant is the method that stores constants.
     */
    fun getHealthConstants(version: String) =
        InsuranceRepository.getHealthConstants(MutableLiveData(), version)
}
