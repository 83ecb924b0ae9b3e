/*
 * Keeps the state of the quotation screen: the KYC type, whether a payment option must be chosen,
 * the financier search result and the chosen inspection mode. Assigning inspectionModeResponse
 * picks a mode and publishes it, paired with the address in createQuotationRequest at that moment,
 * so that request should be set first. The repository calls return LiveData that each call creates
 * fresh. The exception is the financier search, which writes into the shared financierResponse.
 * updatePaymentOptionInRequest writes the payment type into the request and returns an error text
 * when a required choice is missing.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.comprehensive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.activity.vechileregno.ComprehensiveRepository
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityRequest
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityResponse
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeResponseV2
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeV2
import `in`.drarovia.quickinsure.model.inspection.InspectionModeRequest
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.PaymentOption
import support.PaymentLauncher.IdWrapper
import resource.Resource
import `in`.drarovia.quickinsure.v2.models.comprehensive.FinanciersListResponse

class QuotationViewModel :
    `in`.drarovia.quickinsure.base.ReportViewModel() {
    // Input values
    var quotationId: String? = null;
    val selectedPaymentOption = MutableLiveData<PaymentOption?>()
    val kycType = MutableLiveData(IdWrapper(0))
    val isPaymentOptionRequired = MutableLiveData(false)

    // Output values
    val financierResponse = MutableLiveData<FinancierResponse?>()

    // Inspection logic
    val inspectionMode = MutableLiveData<Pair<RegAddressData?, InspectionModeV2?>>()
    val currentInspectionMode = MutableLiveData<String?>()

    /**
     * The response is stored before any check, so a response the checks reject is kept but nothing
     * is published. It is rejected when it has no default and the number of options is not exactly
     * 1. For example, no default with one option publishes that option. A default with no matching
     * option publishes a null mode.
     */
    var inspectionModeResponse: InspectionModeResponseV2? = null
        set(inspectionModeResponse) {
            field = inspectionModeResponse

            // Invalid emitted values;
            if (((inspectionModeResponse?.data?.default.isNullOrBlank()) && (inspectionModeResponse?.data?.options?.size != 1))) return;

            val default: InspectionModeV2? =
                if (!inspectionModeResponse?.data?.default.isNullOrBlank()) {
                    inspectionModeResponse?.data?.options?.firstOrNull { value ->
                        value.value == inspectionModeResponse?.data?.default;
                    }
                } else {
                    // No default given: fall back to the first option
                    inspectionModeResponse?.data?.options?.getOrNull(0)
                }

            inspectionMode.value = Pair(
                createQuotationRequest?.proposal?.customer?.corrsponding_address,
                default
            )
        }

    var isInspectionRequired = false

    var createQuotationRequest: CreateQuotationRequest? = null;

    // The committed address and mode, as the renewal screen reads them.
    @JvmName("inspectionModeLiveData")
    fun getInspectionMode(): LiveData<Pair<RegAddressData?, InspectionModeV2?>> = inspectionMode

    // The inspection modes that the insurer offers for this quotation and addresses.
    fun getInspectionModeRequest(quotationId: String?, request: InspectionModeRequest): LiveData<Resource<InspectionModeResponseV2>> =
        ComprehensiveRepository.getInspectionModeRequest(MutableLiveData(), quotationId ?: "", request)

    fun checkInspectionAvailability(
        mode: InspectionModeV2, address: RegAddressData?,
    ): LiveData<Resource<InspectionModeAvailabilityResponse>> {
        return ComprehensiveRepository.checkInspectionAvailability(
            MutableLiveData(), quotationId,
            InspectionModeAvailabilityRequest(
                address?.city,
                address?.state,
                mode.value
            )
        )
    }

    /**
     * The result also goes into financierResponse, so observers of that field see every search.
     */
    fun searchFinancier(finName: String, requestPayload: CreateQuotationRequest?): LiveData<*> {
        return ComprehensiveRepository.searchFinancier(financierResponse, finName, requestPayload)
    }

    suspend fun searchFinancierSync(finName: String?, requestPayload: CreateQuotationRequest?) {
        ComprehensiveRepository.searchFinancierSync(financierResponse, finName, requestPayload)
    }

    // KYC type depends on the premium, PAN requirement and customer type
    fun updateData(quotation: CreateQuotationRequest?) {
        val totalPremium = quotation?.vendorQuotation?.premiumDetail?.totalPremium ?: 0.0
        val isPanMandatory = quotation?.vendorQuotation?.isPanMandatory ?: false
        val proposerIndividual: Boolean =
            "individual".equals(quotation?.quotation?.customer_type, ignoreCase = true)

        if (totalPremium >= 100000) {
            setIfChanged(kycType, IdWrapper(if ((proposerIndividual)) 1 else 4))
        } else if (isPanMandatory) {
            setIfChanged(kycType, IdWrapper(if ((proposerIndividual)) 5 else 6))
        } else {
            setIfChanged(kycType, IdWrapper(if ((proposerIndividual)) 0 else 2))
        }
    }

    fun handlePaymentOption(quotation: VendorQuotation?) {
        // Only more than one option makes a choice required. Zero or one options, or a null
        // quotation, set it to false.
        val isMultiPayTypes: Boolean = (quotation?.paymentOptions?.size ?: 0) > 1;
        setIfChanged(isPaymentOptionRequired, isMultiPayTypes)
    }

    /**
     * Offline if the quotation says so or the payment type is cheque or neft. The
     * non-short-circuit `or` evaluates all three terms.
     */
    fun isOfflinePolicy(request: CreateQuotationRequest?): Boolean {
        return (request?.quotation?.is_offline() == true) or
                ("cheque" == request?.proposal?.insurance?.payment_type) or
                ("neft" == request?.proposal?.insurance?.payment_type)
    }

    /**
     * Returns the message to show, or null on success. With no choice required, any existing
     * payment_type is replaced by "internet_banking". A null request still returns null with
     * nothing written.
     */
    fun updatePaymentOptionInRequest(request: CreateQuotationRequest?): String? {
        if (true == isPaymentOptionRequired.value) {
            if (selectedPaymentOption.value == null) {
                return "Please select payment option";
            } else {
                request?.proposal?.insurance?.payment_type = selectedPaymentOption.value?.value
            }
        } else {
            request?.proposal?.insurance?.payment_type = "internet_banking"
        }

        return null;
    }

    /**
     * Same KYC table as the other updateData, but the premium and PAN flag come from
     * applicationLocal. Only the customer type comes from the quotation.
     */
    fun updateData(
        quotation: CreateQuotationRequest?,
        applicationLocal: QuoteListTpResponse?
    ) {
        val totalPremium = applicationLocal?.total_premium ?: 0.0
        val isPanMandatory = applicationLocal?.isPanMandatory ?: false
        val proposerIndividual: Boolean =
            "individual".equals(quotation?.quotation?.customer_type, ignoreCase = true)

        if (totalPremium >= 100000) {
            setIfChanged(kycType, IdWrapper(if ((proposerIndividual)) 1 else 4))
        } else if (isPanMandatory) {
            setIfChanged(kycType, IdWrapper(if ((proposerIndividual)) 5 else 6))
        } else {
            setIfChanged(kycType, IdWrapper(if ((proposerIndividual)) 0 else 2))
        }
    }
}

/**
 * The state of a financier search as the financier list observes it.
 */
typealias FinancierResponse = Resource<FinanciersListResponse>
