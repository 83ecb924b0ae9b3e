package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.D_2
import androidx.lifecycle.I_2
import api.ApiClient
import gf.F_2
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.config.QuotationStatus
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
 * Declares no fields of its own. Each method wraps one ApiClient.get() call in a suspend function
 * and passes it with data to execute, so the request starts only when execute invokes it.
 */
object TravelRepository : AuthRepository() {

    fun fetchTravelConstants(
        data: I_2,
        version: String
    ): D_2 = execute(data) {
        ApiClient.get().getTravelConstants(version)
    }

    fun createTravelQuotation(
        data: I_2,
        request: ViewTravelQuotation
    ): D_2 {
        suspend fun apiCall(): F_2<CommonResponseV2>? {
            return ApiClient.get().createTravelQuotation(request)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelQuotationList(
        data: I_2,
        status: QuotationStatus
    ): D_2 {
        // The server receives status.toString(), so overriding toString or renaming a
        // QuotationStatus value changes the request.
        suspend fun apiCall(): F_2<CallListResponseV2> {
            return ApiClient.get().getTravelQuotations(
                status.toString()
            )
        }
        return execute(data, ::apiCall)
    }

    fun editQuotationFor(
        data: I_2,
        quotationTravelId: String
    ): D_2 {
        suspend fun apiCall(): F_2<UpdateTravelQuotationResponse>? {
            return ApiClient.get().editQuotation(quotationTravelId)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelQuotationShareLink(
        data: I_2,
        quotationId: String?,
        vendorDetailId: String?
    ): D_2 {
        // Both ids are nullable and passed through unchecked.
        suspend fun apiCall(): F_2<CommonResponseV2> {
            return ApiClient.get().shareTravelQuote(quotationId, vendorDetailId)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelVendorData(
        data: I_2,
        travel_quotation_id: String,
        quotation_ref_id: String,
        insurance_vendor_id: String
    ): D_2 {
        suspend fun apiCall(): F_2<TravelVendorDataResponseV2>? {
            return ApiClient.get().getTravelVendorData(
                travel_quotation_id,
                quotation_ref_id,
                insurance_vendor_id
            )
        }
        return execute(data, ::apiCall)
    }

    fun getShareLink(
        data: I_2,
        customerId: String
    ): D_2 {
        suspend fun apiCall(): F_2<Any> {
            return ApiClient.get().getShareLink(
                customerId
            )
        }
        return execute(data, ::apiCall)
    }

    fun getQuotationEdit(
        data: I_2,
        travel_id: String?
    ): D_2 {
        suspend fun apiCall(): F_2<Any> {
            return ApiClient.get().getQuotationEdit(travel_id)
        }
        return execute(data, ::apiCall)
    }

    fun getTravelRecordList(
        data: I_2
    ): D_2 {
        suspend fun apiCall(): F_2<CallListResponseV2> {
            return ApiClient.get().getTravelRecordList()
        }
        return execute(data, ::apiCall)
    }


    fun getTravelQuotes(
        data: I_2,
        quotation_id: String,
        sum_insured: String,
        quote_version: String,
        pushyToken: String
    ): D_2 {
        // The four strings are passed positionally, so their order must match the API method.
        suspend fun apiCall(): F_2<Any> {
            return ApiClient.get().getTravelQuotes(quotation_id, sum_insured, quote_version, pushyToken
            )
        }
        return execute(data, ::apiCall)
    }

    fun getTravelProposalFor(
        data: I_2,
        proposalId: String
    ): D_2 {
        suspend fun apiCall(): F_2<TravelProposalResponse>? {
            return ApiClient.get().getTravelProposal(proposalId)
        }
        return execute(data, ::apiCall)
    }

    fun updateTravelQuotation(
        data: I_2,
        quotationTravelId: String,
        request: ViewTravelQuotation,
    ): D_2 {
        suspend fun apiCall(): F_2<CommonResponseV2>? {
            return ApiClient.get().updateTravelQuotation(quotationTravelId, request)
        }
        return execute(data, ::apiCall)
    }

    fun submitTravelProposal(
        data: I_2,
        request: TravelInsuranceParams,
    ): D_2 {
        suspend fun apiCall(): F_2<SubmitResponseV2>? {
            return ApiClient.get().submitTravelProposal(request)
        }
        return execute(data, ::apiCall)
    }

    fun updateTravelProposal(
        data: I_2,
        request: TravelInsuranceParams,
        insuranceId: String
    ): D_2 {
        // The method takes request before insuranceId, but the API takes insuranceId first, so
        // keep this order when editing either signature.
        suspend fun apiCall(): F_2<SubmitResponseV2>? {
            return ApiClient.get().updateTravelProposal(insuranceId, request)
        }
        return execute(data, ::apiCall)
    }

    /**
     * reduce throws on an empty set, so callers must pass at least one id. A single id comes back
     * unchanged, and a null element is written as the text "null". Ids join in the set's own
     * iteration order, e.g. {"a", "b", "c"} gives "a,b,c".
     */
    fun getCompareQuotes(
        data: I_2, quotationId: String?,
        refIds: Set<String?>
    ): D_2 = execute(data) {

        // Joins the selected ids into one comma-separated value
        val quotSubIds: String? = refIds.reduce { acc, elmnt ->
            "$acc,$elmnt"
        }

        // quotationId and the joined ids go out exactly as built above, with no trimming or dedup
        // beyond what the Set already gives.
        ApiClient.get().shareTravelQuoteComparison(quotationId, quotSubIds)
    }

    fun searchPAProposal(
        data: I_2,
        searchRequest: SearchRequest
    ): D_2 {
        suspend fun apiCall(): F_2<CallListResponseV2> {
            return ApiClient.get().searchPAProposal(searchRequest)
        }
        return execute(data, ::apiCall)
    }

    fun searchTravelQuotation(
        data: I_2,
        searchRequest: SearchRequest
    ): D_2 {
        suspend fun apiCall(): F_2<CallListResponseV2> {
            return ApiClient.get().searchTravelQuotation(searchRequest)
        }
        return execute(data, ::apiCall)
    }

    fun sendTravelPaymentRequest(
        data: I_2, id: String, responseType: Int): D_2 = execute(data) {
        ApiClient.get()
            .sendTravelPaymentRequest(id, responseType)

    }

}
