/*
 * Gives the comprehensive and third-party insurance screens LiveData streams of Resource results,
 * which it gets by handing ComprehensiveRepository a MutableLiveData together with the caller's
 * arguments. All but one method create a new MutableLiveData on each call. The call-details
 * methods instead share the callDetails field, and use mCallId to skip reloading the same call.
 * Before a quotation is created or updated, handleEdgeCasesForQuotations sets or clears the "NEW"
 * registration placeholder based on the used-vehicle flags. The two mapping methods turn an
 * EditDataResponse into a third-party form or a quotation request: they edit the response's
 * attribute objects in place, attach them, and apply renewal values last.
 */
package `in`.drarovia.quickinsure.v2.viewmodels

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.util.DateUtils

import `in`.drarovia.quickinsure.activity.vechileregno.ComprehensiveRepository
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.UpdateVendorDetail
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.add.CreateTpFromData
import `in`.drarovia.quickinsure.model.add.HotlineQueryRequest
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.comprehensive.Quotation
import `in`.drarovia.quickinsure.model.ctw.ComprehensiveCar
import `in`.drarovia.quickinsure.model.edit.EditDataResponse
import `in`.drarovia.quickinsure.model.inspection.InspectionModeRequest
import `in`.drarovia.quickinsure.model.inspection.InspectionRequest
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.vehicleinfo.CarData
import `in`.drarovia.quickinsure.model.vehicleinfo.DataRequest
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeResponseV2
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.CarMakeListResponse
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
import `in`.drarovia.quickinsure.v2.models.common.VehicleInfoRequestV2

import support.TicketStatus
import resource.Resource

import java.util.GregorianCalendar

/**
 * Open so subclasses can extend it; isSaodPolicy is the only member also marked open. Every
 * request goes through the ComprehensiveRepository object directly, with no repository instance
 * held here.
 */
open class ComprehensiveViewModel : ReportViewModel() {

    /**
     * Shared stream for call details: getComprehensiveDetails always passes this same object to
     * the repository, so observers from either call-details method hold the same LiveData.
     */
    private val callDetails: MutableLiveData<Resource<ComprehensiveShowDetailsResponse>> = MutableLiveData()
    /**
     * Id of the call whose details were last requested through updateCallIdForCallDetails; calling
     * getComprehensiveDetails directly does not change it.
     */
    private var mCallId: String? = null
    /**
     * Starts at -1, which lies outside any zero-based list position.
     */
    var currentItemPosition = -1

    /**
     * Mutates the quotation inside the request and returns the same request object, so the
     * caller's instance changes too. A vehicle counts as new only when quotation.is_used_vehicle
     * is false and car_detail.is_used_vehicle is not true (false or null); both registration
     * numbers then become "NEW". Otherwise a leftover "NEW" is cleared to an empty string on both,
     * and any other value is kept. Example: used vehicle with "NEW" gives "", and a used vehicle
     * with any other registration keeps it. A request with a null quotation comes back unchanged.
     */
    private fun handleEdgeCasesForQuotations(request: CreateQuotationRequest): CreateQuotationRequest {
        request.quotation?.let { quotation ->
            if (!quotation.is_used_vehicle && quotation.car_detail?.is_used_vehicle != true) {
                quotation.registration_no = "NEW"
                // Assigned through car_detail?. so a missing car detail is skipped while the
                // top-level number is still set.
                quotation.car_detail?.registration_no = "NEW"
            } else if (quotation.registration_no == "NEW") {
                // The comparison is case-sensitive, so only the exact value "NEW" is cleared.
                quotation.registration_no = ""
                quotation.car_detail?.registration_no = ""
            }
        }
        return request
    }

    fun getComprehensiveEditDataList(
        id: String,
        insuranceType: String,
        policyType: String
    ): LiveData<Resource<ComprehensiveProposalEditResponse>> {
        // A new MutableLiveData is passed on every call, and the repository's returned LiveData
        // goes straight back to the caller. Nothing is cached here, and the same holds for the
        // other pass-through methods except the call-details pair.
        return ComprehensiveRepository.getComprehensiveEditDataList(
            MutableLiveData(),
            id,
            insuranceType,
            policyType
        )
    }

    fun getComprehensiveRenewalDetails(
        proposal_id: String,
        insuranceType: String
    ): LiveData<Resource<ComprehensiveShowDetailsResponse>> {
        return ComprehensiveRepository.getComprehensiveRenewalDetails(MutableLiveData(), proposal_id, insuranceType)
    }

    fun getComprehensivePolicyRenewalRequest(proposalId: String?): LiveData<Resource<CommonResponseV2>> {
        // proposalId may be null and is passed on as is, unlike the methods below that turn a null
        // id into an empty string.
        return ComprehensiveRepository.getComprehensivePolicyRenewalRequest(MutableLiveData(), proposalId)
    }

    fun getFuelList(carData: CarData): LiveData<Resource<FuelListResponse>> {
        return ComprehensiveRepository.getFuelList(MutableLiveData(), carData)
    }

    fun getCarMakeList(request: DataRequest): LiveData<Resource<CarMakeListResponse>> {
        return ComprehensiveRepository.getCarMakeList(MutableLiveData(), request)
    }

    fun fetchVehicleMakeList(request: DataRequest): LiveData<Resource<MakeListResponse>> {
        return ComprehensiveRepository.fetchVehicleMakeList(MutableLiveData(), request)
    }

    fun fetchVehicleDetails(regNo: String, carType: String): LiveData<Resource<ComprehensiveVehicleDetailResponse>> {
        return ComprehensiveRepository.fetchVehicleDetails(MutableLiveData(), regNo, carType)
    }

    fun searchProposal(searchRequest: SearchRequest): LiveData<Resource<ComprehensiveIndexResponse>> {
        return ComprehensiveRepository.searchProposal(MutableLiveData(), searchRequest)
    }

    fun searchQuotation(searchRequest: SearchRequest): LiveData<Resource<SearchResponseV2>> {
        return ComprehensiveRepository.searchQuotation(MutableLiveData(), searchRequest)
    }

    fun searchTPQuotation(searchRequest: SearchRequest): LiveData<Resource<TPQuotationSearchResponse>> {
        return ComprehensiveRepository.searchTpQuotation(MutableLiveData(), searchRequest)
    }

    fun searchTpProposal(searchRequest: SearchRequest): LiveData<Resource<TpQuotationListResponse>> {
        return ComprehensiveRepository.searchTpProposal(MutableLiveData(), searchRequest)
    }

    fun getIndividualVendorPdfRequest(
        quotation_id: String,
        vendor_id: String,
        plan_term: String,
        covers: String
    ): LiveData<Resource<CommonResponseV2>> {
        return ComprehensiveRepository.getIndividualVendorPdfRequest(
            MutableLiveData(), quotation_id, vendor_id, plan_term, covers
        )
    }

    fun getOnlineQuoteComparisionPdfRequest(
        quotation_id: String,
        refIds: String,
        plan_term: String
    ): LiveData<Resource<CommonResponseV2>> {
        return ComprehensiveRepository.getOnlineQuoteComparisionPdfRequest(
            MutableLiveData(), quotation_id, refIds, plan_term
        )
    }

    /**
     * A null chatId is sent as an empty string, and the shared callDetails object is passed
     * instead of a new one.
     */
    fun getComprehensiveDetails(chatId: String?): LiveData<Resource<ComprehensiveShowDetailsResponse>> {
        return ComprehensiveRepository.getComprehensiveDetails(callDetails, chatId ?: "")
    }

    /**
     * Returns the existing callDetails stream without a new request when the id equals the one
     * stored last; otherwise it stores the id and loads. Example: calling with "42" and then "42"
     * again makes one request, and a following "43" makes a second. The parameter shadows the
     * field, hence this.mCallId.
     */
    fun updateCallIdForCallDetails(mCallId: String?): LiveData<Resource<ComprehensiveShowDetailsResponse>> {
        // Same call as before: reuse the already loaded details
        if (mCallId == this.mCallId) {
            return callDetails
        }
        // Stored before the load starts, so a repeat call with the same id while the load is
        // running also returns callDetails instead of starting another request.
        this.mCallId = mCallId
        return getComprehensiveDetails(mCallId)
    }

    fun getQuotationEditData(quotationId: String): LiveData<Resource<QuotationEditResponse>> {
        return ComprehensiveRepository.getQuotationEditData(MutableLiveData(), quotationId)
    }

    /**
     * Overload of the method above that also passes policyType to the repository.
     */
    fun getQuotationEditData(quotationId: String, policyType: String): LiveData<Resource<QuotationEditResponse>> {
        return ComprehensiveRepository.getQuotationEditData(MutableLiveData(), quotationId, policyType)
    }

    fun createQuotation(request: CreateQuotationRequest): LiveData<Resource<CreateComprehensiveQuotationResponse>> {
        // The request is normalized in place first, so after this returns the caller's object
        // carries the adjusted registration number.
        return ComprehensiveRepository.getQuotation(MutableLiveData(), handleEdgeCasesForQuotations(request))
    }

    fun createTicket(
        phone: String?,
        ticketName: String?
    ): LiveData<Resource<APIError>> {
        return ComprehensiveRepository.createTicket(MutableLiveData(), phone, ticketName)
    }

    fun updateQuotation(id: String, request: CreateQuotationRequest): LiveData<Resource<CreateComprehensiveQuotationResponse>> {
        // Applies the same normalization as createQuotation before the id and request reach the
        // repository.
        return ComprehensiveRepository.updateQuotation(MutableLiveData(), id, handleEdgeCasesForQuotations(request))
    }

    fun fetchQuotations(productType: String, status: TicketStatus?): LiveData<Resource<ComprehensiveIndexResponse>> {
        // A null status is sent as TicketStatus.ALL.
        return ComprehensiveRepository.fetchQuotations(MutableLiveData(), productType, status ?: TicketStatus.ALL)
    }

    fun fetchBusinessList(insuranceType: String, productType: String): LiveData<Resource<ComprehensiveIndexResponse>> {
        // This two-argument overload returns index results, while the no-argument overload further
        // down returns third-party search results.
        return ComprehensiveRepository.fetchBusinessList(MutableLiveData(), insuranceType, productType)
    }

    /**
     * Overload that also sends pushyToken and policyType; the next method sends only id and
     * quoteVersion.
     */
    fun fetchVendorQuotes(
        id: String,
        quoteVersion: String,
        pushyToken: String,
        policyType: String
    ): LiveData<Resource<Any>> {
        return ComprehensiveRepository.fetchVendorQuotes(MutableLiveData(), id, quoteVersion, pushyToken, policyType)
    }

    fun fetchVendorQuotes(id: String, quoteVersion: String): LiveData<Resource<Any>> {
        return ComprehensiveRepository.fetchVendorQuotes(MutableLiveData(), id, quoteVersion)
    }

    fun getReCalculatedPremium(
        quotation_id: String,
        quote_version: String,
        request: Quotation
    ): LiveData<Resource<QuoteListPrivateCarResponse>> {
        // Returns a QuoteListPrivateCarResponse, while getRevisedQuote takes the same arguments
        // and returns Resource<Any>.
        return ComprehensiveRepository.getReCalculatedPremium(MutableLiveData(), quotation_id, quote_version, request)
    }

    fun getVehicleInfo(request: VehicleInfoRequestV2): LiveData<Resource<VehicleInfoResponse>> {
        return ComprehensiveRepository.getVehicleDetailResponse(MutableLiveData(), request)
    }

    fun validateQuotationProposal(
        quotationId: String?,
        request: CreateQuotationRequest
    ): LiveData<Resource<Any>> {
        // A null quotationId is sent as an empty string. The request is not normalized here,
        // unlike in createQuotation and updateQuotation.
        return ComprehensiveRepository.validateQuotationProposal(
            MutableLiveData(),
            quotationId ?: "",
            request
        )
    }

    /**
     * Third-party counterpart of the overload above, and passes no filters.
     */
    fun fetchBusinessList(): LiveData<Resource<TPQuotationSearchResponse>> {
        return ComprehensiveRepository.fetchBusinessList(MutableLiveData())
    }

    fun fetchQuotations(status: TicketStatus?): LiveData<Resource<TpQuotationListResponse>> {
        // A null status defaults to TicketStatus.ALL, as in the two-argument fetchQuotations.
        return ComprehensiveRepository.fetchQuotations(MutableLiveData(), status ?: TicketStatus.ALL)
    }

    fun updateQuotationProposal(
        quotationId: String?,
        request: CreateQuotationRequest
    ): LiveData<Resource<Any>> {
        // Handles a null quotationId the same way as validateQuotationProposal, and also leaves
        // the request unnormalized.
        return ComprehensiveRepository.updateQuotationProposal(
            MutableLiveData(),
            quotationId ?: "",
            request
        )
    }

    fun sendInspectionDetails(
        inspectionId: String?,
        uuid: String,
        request: InspectionRequest
    ): LiveData<Resource<CommonResponseV2>> {
        // A null inspectionId becomes an empty string; uuid and request are passed unchanged.
        return ComprehensiveRepository.sendInspectionDetails(MutableLiveData(), inspectionId ?: "", uuid, request)
    }

    fun getInspectionModeRequest(
        proposal: String?,
        request: InspectionModeRequest
    ): LiveData<Resource<InspectionModeResponseV2>> {
        // A null proposal id becomes an empty string before the repository call.
        return ComprehensiveRepository.getInspectionModeRequest(MutableLiveData(), proposal ?: "", request)
    }

    fun getUpdateInspectionDetails(inspectionId: String?): LiveData<Resource<Any>> {
        // inspectionId is passed on even when null, with no empty-string default.
        return ComprehensiveRepository.getUpdatedInspectionDetails(MutableLiveData(), inspectionId)
    }

    fun checkAndFetchInspectionAssets(
        inspectionId: String?,
        status: String?
    ): LiveData<Resource<InspectionDetailsResponse>> {
        // Both inspectionId and status are passed on as given, nulls included.
        return ComprehensiveRepository.checkAndFetchInspectionAssets(MutableLiveData(), inspectionId, status)
    }

    /**
     * Returns true only when insuranceType is "two_wheeler" or "private_car" and the parsed
     * registration date falls strictly after 31 August 2018 00:00 in the default time zone. Any
     * other type, a null type, or a date that DateUtils.parseCalendar cannot handle gives false.
     * Example: a private_car registered in September 2018 gives true, and one registered in July
     * 2018 gives false. Subclasses may override the rule.
     */
    open fun isSaodPolicy(registrationDate: String, insuranceType: String?): Boolean {
        if (insuranceType == "two_wheeler" || insuranceType == "private_car") {
            try {
                val registrationCalendar = DateUtils.parseCalendar(registrationDate)
                val year2018 = 2018
                val month2018 = 7 // August, note that month starts from 0
                // Calendar.after is strict, so a registration calendar equal to the cut-off
                // instant gives false.
                return registrationCalendar.after(GregorianCalendar(year2018, month2018, 31))
            } catch (e: Exception) {
                // The exception is only printed, and control falls through to return false.
                e.printStackTrace()
            }
        }
        return false
    }

    fun getComprehensivePolicyRenewalPaymentRequest(proposal_id: String): LiveData<Resource<CommonResponseV2>> {
        return ComprehensiveRepository.getComprehensivePolicyRenewalPaymentRequest(MutableLiveData(), proposal_id)
    }

    fun getRevisedQuote(
        quotation_id: String,
        quote_version: String,
        request: Quotation
    ): LiveData<Resource<Any>> {
        return ComprehensiveRepository.getRevisedQuote(MutableLiveData(), quotation_id, quote_version, request)
    }

    fun sendPaymentRequestComprehensive(
        id: String,
        amount: Int
    ): LiveData<Resource<SubmitResponseV2>> {
        return ComprehensiveRepository.sendPaymentRequestComprehensive(
            MutableLiveData(),
            id,
            amount
        )
    }

    fun getReInspectionRequest(id: String): LiveData<Resource<ComprehensiveCommonResponse>> {
        return ComprehensiveRepository.getReInspectionRequest(MutableLiveData(), id)
    }

    fun attachDocumentsToCall(
        quotationId: String,
        request: CreateQuotationRequest?
    ): LiveData<Resource<CommonResponseV2>> {
        // The request may be null and is passed on as is.
        return ComprehensiveRepository.attachDocumentsToCall(MutableLiveData(), quotationId, request)
    }

    fun deleteRenewal(proposalId: String?, renewalNumber: String?): LiveData<Resource<CommonResponseV2>> {
        // Only proposalId gets the empty-string default; a null renewalNumber is passed on.
        return ComprehensiveRepository.deleteRenewal(MutableLiveData(), proposalId ?: "", renewalNumber)
    }

    /**
     * When response is non-null, existingFormData is discarded and a new CreateTpFormRequest is
     * built. When response is null, existingFormData is returned as it came, apart from the
     * renewal step. The response's own attribute objects are edited and then attached, not copied,
     * so later changes through either reference show up in both.
     */
    fun mapCallEditDataToQuotationTp(
        response: EditDataResponse?,
        existingFormData: CreateTpFormRequest?,
        isRenewal: Boolean
    ): CreateTpFormRequest? {
        var tpCallRequest = existingFormData
        if (response != null) {
            tpCallRequest = CreateTpFormRequest()
            val tpCall = CreateTpFromData()
            tpCallRequest.tp_call = tpCall

            if (response.customer_attributes != null) {
                tpCall.customer_attributes = response.customer_attributes
            }

            if (response.car_attributes != null) {
                // car_details are merged into car_attributes first and the vehicleMaster values
                // are written after. So if mapCarDetail sets seating, cubic capacity, make, model,
                // submodel or fuel, the vehicleMaster value replaces it.
                response.car_attributes.mapCarDetail(response.car_details)
                response.car_attributes.seating_capacity = response.vehicleMaster.seating_capacity
                response.car_attributes.cubic_capacity = response.vehicleMaster.cubic_capacity
                response.car_attributes.car_make = response.vehicleMaster.car_make
                response.car_attributes.car_model = response.vehicleMaster.car_model
                response.car_attributes.car_submodel = response.vehicleMaster.car_submodel
                response.car_attributes.fuel_type = response.vehicleMaster.fuel_type
                tpCall.car_attributes = response.car_attributes
                // Both fields point to the same car_attributes object, so the date conversion
                // below also appears in car_detail_attributes.
                tpCall.car_detail_attributes = response.car_attributes
                tpCall.car_attributes?.registration_date =
                    DateUtils.convertYmdToDmyDash(response.car_attributes.registration_date)
            }

            // Previous-policy data is written into insurance_attributes before that object is
            // attached below, and only when both parts are present.
            if (response.insurance_attributes != null && response.previous_policy_detail != null) {
                response.insurance_attributes.policy_expiry =
                    response.previous_policy_detail.policy_expiry
                response.insurance_attributes.previous_vendor_id =
                    response.previous_policy_detail.previous_vendor_id
                response.insurance_attributes.vendor_name =
                    response.previous_policy_detail.previous_vendor_name
                response.insurance_attributes.prev_policy_number =
                    response.previous_policy_detail.policy_no
            }

            if (response.insurance_attributes != null) {
                tpCall.insurance_attributes = response.insurance_attributes
            }

            // An empty asset list is treated like a missing one and leaves the form's default
            // assets.
            if (response.assets != null && response.assets.size > 0) {
                tpCall.assets = response.assets
            }
        }

        // Runs even when response is null. In that case response?.car?.registration_no is null,
        // which does not equal "NEW", so an existing form's registration number is set to null. A
        // value of "NEW" in any letter case leaves the current number alone.
        if (isRenewal) {
            // Renewals keep the registration number of the existing vehicle
            if (!"NEW".equals(response?.car?.registration_no, ignoreCase = true)) {
                tpCallRequest?.tp_call?.car_attributes?.registration_no = response?.car?.registration_no
            }
        }

        return tpCallRequest
    }

    /**
     * Reuses existingFormData, or a new request when it is null, and mutates it in place. The
     * quotation part is filled only when callId is null or blank, so with a call id the existing
     * quotation is kept. The proposal part is rebuilt whenever response is non-null. Returns null
     * only when both response and existingFormData are null.
     */
    fun mapCallEditDataToQuotation(
        response: EditDataResponse?,
        callId: String?,
        isRenewal: Boolean,
        existingFormData: CreateQuotationRequest?,
        setQuotationId: (String) -> Unit
    ): CreateQuotationRequest? {
        var quotationRequest = existingFormData
        if (response != null) {
            if (quotationRequest == null) {
                quotationRequest = CreateQuotationRequest()
            }
            if (callId == null || callId.isBlank()) {
                // Starts from the request's current quotation if one exists, so fields not written
                // below keep their earlier values.
                val quotation = quotationRequest.quotation ?: QuotationData()
                if (response.car != null) {
                    // toIntOrNull leaves manufactureYear null for a missing or non-numeric year;
                    // "2019" gives 2019.
                    quotation.manufactureYear = response.car.manufacture_year?.toIntOrNull()
                }
                if (response.quotation_id != null && !TextUtils.isEmpty(response.quotation_id)) {
                    // The callback runs only for a non-null, non-empty id; an empty id skips it.
                    setQuotationId(response.quotation_id)
                }
                if (response.car_attributes != null) {
                    val carAttributes = response.car_attributes
                    quotation.isIs_renewal_quotation = isRenewal
                    // Make, model, submodel and fuel come from vehicleMaster, while the remaining
                    // vehicle fields come from car_attributes.
                    quotation.fuel_type = response.vehicleMaster.fuel_type
                    quotation.age = carAttributes.age
                    quotation.car_make = response.vehicleMaster.car_make
                    quotation.car_model = response.vehicleMaster.car_model
                    quotation.car_submodel = response.vehicleMaster.car_submodel
                    quotation.car_type = carAttributes.car_type
                    quotation.category = carAttributes.category
                    quotation.sub_category = carAttributes.sub_category
                    quotation.fuel_type = response.vehicleMaster.fuel_type
                    quotation.setIs_used_vehicle(carAttributes.is_used_vehicle)
                    quotation.age = carAttributes.age
                    quotation.registration_date = carAttributes.registration_date
                    quotation.registration_no = carAttributes.registration_no
                    quotation.rto_id = carAttributes.rto_id
                    quotation.rto_name = carAttributes.rto_name
                    quotation.rto_state = carAttributes.rto_state
                    quotation.rto_state = carAttributes.rto_state
                    // The vehicleMaster capacities are set on car_attributes before mapCarDetail
                    // runs, and that same object then becomes car_detail_attributes.
                    response.car_attributes.cubic_capacity = response.vehicleMaster.cubic_capacity
                    response.car_attributes.seating_capacity = response.vehicleMaster.seating_capacity
                    response.car_attributes.mapCarDetail(response.car_details)
                    quotation.car_detail_attributes = response.car_attributes
                }
                if (response.customer_attributes != null) {
                    quotation.customer_type = response.customer_attributes.customer_type
                }

                // Renewals take over the previous policy details
                if (isRenewal && response.previous_policy_detail != null) {
                    val policyDetail = response.previous_policy_detail
                    quotation.insurance_type = policyDetail.insurance_type
                    quotation.policy_expiry = policyDetail.policy_expiry
                    quotation.previous_vendor_id = policyDetail.previous_vendor_id
                    quotation.car_detail.prev_idv = policyDetail.prev_idv.toInt()
                    // The renewal step at the end overwrites this with "comprehensive".
                    quotation.car_detail.prev_policy_type = policyDetail.policyType
                    quotation.prev_vendor_name = policyDetail.previous_vendor_name
                }
                // Needed when the request had no quotation, because the new QuotationData is not
                // attached until here.
                quotationRequest.quotation = quotation
            }

            // Runs whatever callId is. Because proposal.insurance below is this same object, the
            // proposal carries the previous policy number.
            if (response.previous_policy_detail != null && response.insurance_attributes != null) {
                // Save previous policy number into insurance
                response.insurance_attributes.prev_policy_number =
                    response.previous_policy_detail.policy_no
            }
            // A fresh proposal replaces any proposal in existingFormData each time response is
            // non-null.
            val proposal = QuotationProposal()

            if (response.customer_attributes != null) {
                proposal.customer = response.customer
            }
            if (response.car_attributes != null) {
                val carAttributes = response.car_attributes
                val car = ComprehensiveCar()
                // Only non-null fields are copied, so ComprehensiveCar keeps its defaults for
                // missing ones; body_type and fast_tag_number below also skip empty strings.
                if (carAttributes.engine_no != null) {
                    car.engine_no = carAttributes.engine_no
                }
                if (carAttributes.chasis_no != null) {
                    car.chasis_no = carAttributes.chasis_no
                }
                if (carAttributes.registration_no != null) {
                    car.registration_no = carAttributes.registration_no
                }
                if (carAttributes.financer_name != null) {
                    car.financer_name = carAttributes.financer_name
                }
                if (carAttributes.financer_code != null) {
                    car.financer_code = carAttributes.financer_code
                }
                if (carAttributes.financer_address != null) {
                    car.financer_address = carAttributes.financer_address
                }
                if (!TextUtils.isEmpty(carAttributes.body_type)) {
                    car.body_type = carAttributes.body_type
                }
                if (!TextUtils.isEmpty(carAttributes.fast_tag_number)) {
                    car.fast_tag_number = carAttributes.fast_tag_number
                }
                // The loan flag is copied without any check.
                car.setIs_car_on_loan(carAttributes.isIs_car_on_loan)
                proposal.car = car
            }
            if (response.vehicleMaster != null) {
                val carDetail = VehicleDetails()
                // car_detail is attached only when gvw_range is non-empty; otherwise the proposal
                // keeps its default car_detail.
                if (!TextUtils.isEmpty(response.vehicleMaster.gvw_range)) {
                    carDetail.gvw_range = response.vehicleMaster.gvw_range
                    proposal.car_detail = carDetail
                }
            }
            if (response.insurance_attributes != null) {
                proposal.insurance = response.insurance_attributes
            }
            if (response.assets != null) {
                proposal.assets = response.assets
            }
            quotationRequest.proposal = proposal
            // Read from response.insurance, not insurance_attributes. These three lines run
            // whatever callId is, but take effect only if the request already has a quotation.
            quotationRequest.quotation?.previousTpVendorId = response.insurance?.tp_previous_vendor_id
            quotationRequest.quotation?.previousTpVendorName =
                response.insurance?.tpPreviousVendorName
            quotationRequest.quotation?.tp_end_date = response.insurance?.tp_end_date
        }
        // Runs even when response is null, applying renewal values to existingFormData, and
        // replaces the previous policy type set above. A registration of "NEW" in any letter case
        // is not copied; with a null response, the null value passes the check and both numbers
        // are set to null. Both used-vehicle flags become true, so a later createQuotation or
        // updateQuotation keeps the registration and only clears an exact "NEW".
        if (isRenewal) {
            // Renewals are always for an existing, used vehicle
            quotationRequest?.quotation?.car_detail?.prev_policy_type = "comprehensive"
            if (!"NEW".equals(response?.car?.registration_no, ignoreCase = true)) {
                quotationRequest?.quotation?.car_detail?.registration_no =
                    response?.car?.registration_no
                quotationRequest?.quotation?.registration_no = response?.car?.registration_no
            }
            quotationRequest?.quotation?.car_detail?.setIs_used_vehicle(true)
            quotationRequest?.quotation?.setIs_used_vehicle(true)
        }
        return quotationRequest
    }

    fun updateSelectedQuote(
        quotationId: String,
        vendorDetail: UpdateVendorDetail
    ): LiveData<Resource<CommonResponseV2>> {
        return ComprehensiveRepository.updateSelectedQuote(MutableLiveData(), quotationId, vendorDetail)
    }

    fun reportPaymentStatus(
        callId: String,
        policyType: String,
        rawUrl: String,
        transactionSuccessDate: String
    ): LiveData<Resource<CommonResponseV2>> {
        // Every argument is non-null by type, so no defaults are applied here, unlike the methods
        // with nullable ids.
        return ComprehensiveRepository.reportPaymentStatus(
            MutableLiveData(),
            callId,
            policyType,
            rawUrl,
            transactionSuccessDate
        )
    }

    fun reportVehicleDetails(regNo: String): LiveData<Resource<Any>> {
        // The result is Resource<Any>, so callers must cast whatever payload it holds.
        return ComprehensiveRepository.reportVehicleDetails(MutableLiveData(), regNo)
    }

    fun resolveHotlineQuery(quotationId: String): LiveData<Resource<CommonResponseV2>> {
        return ComprehensiveRepository.resolveHotlineQuery(MutableLiveData(), quotationId)
    }

    fun setHotlineQuery(quotationId: String, request: HotlineQueryRequest): LiveData<Resource<CommonResponseV2>> {
        // Sends the query body for a quotation; resolveHotlineQuery above needs only the quotation
        // id.
        return ComprehensiveRepository.setHotlineQuery(MutableLiveData(), quotationId, request)
    }
}
