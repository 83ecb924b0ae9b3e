/*
 * Exposes travel-related server calls (constants, quotations, vendor data, quotes, proposals,
 * searches, share links, payment requests) through one repository built on AuthRepository. Each
 * public method takes a MutableLiveData owned by the caller plus request values. It wraps exactly
 * one ApiClient.get() call, either as a trailing block or as a local suspend function. It hands
 * that call and the LiveData to the inherited execute and returns what execute gives back. Only
 * getCompareQuotes transforms its input before calling, by joining a set of ids into one string.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import retrofit2.Response
import resource.Resource
import `in`.drarovia.quickinsure.model.constants.TravelConstantData
import `in`.drarovia.quickinsure.base.AuthRepository
import support.TicketStatus as QuotationStatus
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.travel.TravelInsuranceParams
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.travel.TravelProposalResponse
import `in`.drarovia.quickinsure.v2.models.travel.TravelVendorDataResponseV2
import `in`.drarovia.quickinsure.v2.models.travel.UpdateTravelQuotationResponse

/**
 * Declared as an object, so all callers share one instance; it has no fields, so calls cannot
 * affect each other through it.
 */
object TravelRepository : AuthRepository() {

    fun fetchTravelConstants(
        data: MutableLiveData<Resource<TravelConstantData>>,
        version: String
    ): LiveData<Resource<TravelConstantData>> = execute(data) {
        // Trailing-block form of the same pattern the local-function methods use below; version is
        // forwarded unchanged.
        ApiClient.get().getTravelConstants(version)
    }

    fun createTravelQuotation(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        request: ViewTravelQuotation
    ): LiveData<Resource<CommonResponseV2>> {
        // The local suspend function closes over request, and passing ::apiCall hands execute a
        // reference instead of invoking the call at this point.
        suspend fun apiCall(): Response<CommonResponseV2> {
            return ApiClient.get().createTravelQuotation(request)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelQuotationList(
        data: MutableLiveData<Resource<CallListResponseV2>>,
        status: QuotationStatus
    ): LiveData<Resource<CallListResponseV2>> {
        suspend fun apiCall(): Response<CallListResponseV2> {
            // The status is sent as its toString() text, so changing that type's string form
            // changes what the server is asked for.
            return ApiClient.get().getTravelQuotations(
                status.toString()
            )
        }
        return execute(data, ::apiCall)
    }

    fun editQuotationFor(
        data: MutableLiveData<Resource<UpdateTravelQuotationResponse>>,
        quotationTravelId: String
    ): LiveData<Resource<UpdateTravelQuotationResponse>> {
        suspend fun apiCall(): Response<UpdateTravelQuotationResponse> {
            return ApiClient.get().editQuotation(quotationTravelId)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelQuotationShareLink(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        quotationId: String?,
        vendorDetailId: String?
    ): LiveData<Resource<CommonResponseV2>> {
        suspend fun apiCall(): Response<CommonResponseV2> {
            // Both ids are nullable and are forwarded as they are, with no check here.
            return ApiClient.get().shareTravelQuote(quotationId, vendorDetailId)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelVendorData(
        data: MutableLiveData<Resource<TravelVendorDataResponseV2>>,
        travel_quotation_id: String,
        quotation_ref_id: String,
        insurance_vendor_id: String
    ): LiveData<Resource<TravelVendorDataResponseV2>> {
        suspend fun apiCall(): Response<TravelVendorDataResponseV2> {
            // All three ids are plain strings passed in parameter order, so swapping two would
            // still compile but query the wrong record.
            return ApiClient.get().getTravelVendorData(
                travel_quotation_id,
                quotation_ref_id,
                insurance_vendor_id
            )
        }
        return execute(data, ::apiCall)
    }

    /**
     * Typed as Any, so the body is not mapped to a model here and callers must interpret it
     * themselves.
     */
    fun getShareLink(
        data: MutableLiveData<Resource<Any>>,
        customerId: String
    ): LiveData<Resource<Any>> {
        suspend fun apiCall(): Response<Any> {
            return ApiClient.get().getShareLink(
                customerId
            )
        }
        return execute(data, ::apiCall)
    }

    fun getQuotationEdit(
        data: MutableLiveData<Resource<Any>>,
        travel_id: String?
    ): LiveData<Resource<Any>> {
        suspend fun apiCall(): Response<Any> {
            // The nullable travel_id is forwarded unchecked.
            return ApiClient.get().getQuotationEdit(travel_id)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelRecordList(
        data: MutableLiveData<Resource<CallListResponseV2>>
    ): LiveData<Resource<CallListResponseV2>> {
        suspend fun apiCall(): Response<CallListResponseV2> {
            // Takes no arguments, so no filter is applied from this side.
            return ApiClient.get().getTravelRecordList()
        }
        return execute(data, ::apiCall)
    }


    fun getTravelQuotes(
        data: MutableLiveData<Resource<Any>>,
        quotation_id: String,
        sum_insured: String,
        quote_version: String,
        pushyToken: String
    ): LiveData<Resource<Any>> {
        suspend fun apiCall(): Response<Any> {
            // The four strings go in this exact order; since all share one type, reordering them
            // would still compile.
            return ApiClient.get().getTravelQuotes(quotation_id, sum_insured, quote_version, pushyToken
            )
        }
        return execute(data, ::apiCall)
    }

    fun getTravelProposalFor(
        data: MutableLiveData<Resource<TravelProposalResponse>>,
        proposalId: String
    ): LiveData<Resource<TravelProposalResponse>> {
        suspend fun apiCall(): Response<TravelProposalResponse> {
            return ApiClient.get().getTravelProposal(proposalId)
        }
        return execute(data, ::apiCall)
    }

    fun updateTravelQuotation(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        quotationTravelId: String,
        request: ViewTravelQuotation,
    ): LiveData<Resource<CommonResponseV2>> {
        suspend fun apiCall(): Response<CommonResponseV2> {
            // The id is passed before the body here, following ApiClient's order rather than this
            // method's parameter order.
            return ApiClient.get().updateTravelQuotation(quotationTravelId, request)
        }
        return execute(data, ::apiCall)
    }

    fun submitTravelProposal(
        data: MutableLiveData<Resource<SubmitResponseV2>>,
        request: TravelInsuranceParams,
    ): LiveData<Resource<SubmitResponseV2>> {
        suspend fun apiCall(): Response<SubmitResponseV2> {
            return ApiClient.get().submitTravelProposal(request)
        }
        return execute(data, ::apiCall)
    }

    fun updateTravelProposal(
        data: MutableLiveData<Resource<SubmitResponseV2>>,
        request: TravelInsuranceParams,
        insuranceId: String
    ): LiveData<Resource<SubmitResponseV2>> {
        suspend fun apiCall(): Response<SubmitResponseV2> {
            // As in updateTravelQuotation, insuranceId precedes request, the reverse of this
            // method's parameters.
            return ApiClient.get().updateTravelProposal(insuranceId, request)
        }
        return execute(data, ::apiCall)
    }

    /**
     * refIds is a Set, so duplicate ids collapse before they are joined.
     */
    fun getCompareQuotes(
        data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String?,
        refIds: Set<String?>
    ): LiveData<Resource<CommonResponseV2>> = execute(data) {

        // Joins the selected ids into one comma-separated value
        val quotSubIds: String? = refIds.reduce { acc, elmnt ->
            "$acc,$elmnt"
        }

        // quotSubIds follows the set's iteration order: {"a","b"} gives "a,b" and {"a"} gives "a".
        // A null element becomes the text "null" in a multi-element join, while a lone null stays
        // null. An empty set makes reduce throw UnsupportedOperationException before any request
        // is made.
        ApiClient.get().shareTravelQuoteComparison(quotationId, quotSubIds)
    }

    fun searchPAProposal(
        data: MutableLiveData<Resource<CallListResponseV2>>,
        searchRequest: SearchRequest
    ): LiveData<Resource<CallListResponseV2>> {
        suspend fun apiCall(): Response<CallListResponseV2> {
            // Forwards the search request unchanged; same shape as searchTravelQuotation below but
            // routed to a different ApiClient call.
            return ApiClient.get().searchPAProposal(searchRequest)
        }
        return execute(data, ::apiCall)
    }

    fun searchTravelQuotation(
        data: MutableLiveData<Resource<CallListResponseV2>>,
        searchRequest: SearchRequest
    ): LiveData<Resource<CallListResponseV2>> {
        suspend fun apiCall(): Response<CallListResponseV2> {
            return ApiClient.get().searchTravelQuotation(searchRequest)
        }
        return execute(data, ::apiCall)
    }

    fun sendTravelPaymentRequest(
        data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, responseType: Int): LiveData<Resource<SubmitResponseV2>> = execute(data) {
        // responseType is passed through as a raw Int with no range check here.
        ApiClient.get()
            .sendTravelPaymentRequest(id, responseType)

    }

}
