/*
 * Prepares a quotation request before it is pushed. getRequestToPush reads the request back from a
 * Bundle, or uses the original if that yields null. It marks cheque and NEFT payments as offline
 * and carries the vendor quotation's addon plan into the vendor detail. isOffline applies the same
 * payment-type rule to the stored request and otherwise falls back to its quotation's is_offline
 * flag.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.comprehensive

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel

class QuotationPushViewModel : ComprehensiveViewModel() {
    var createQuotationRequest: CreateQuotationRequest? = null
    var quotationId: String? = null
    fun getRequestToPush(request: CreateQuotationRequest): CreateQuotationRequest {
        val updatedRequest = BundleCompat.getParcelable(bundleOf("quotation" to request), "quotation", CreateQuotationRequest::class.java) ?: request
        val paymentType = request.proposal?.insurance?.payment_type
        // The payment type is read from the incoming request. For example, "neft" sets is_offline
        // on the quotation and vendor detail and clears is_online_policy. Other types leave these
        // flags unchanged.
        if(paymentType == "cheque" || paymentType == "neft") {
            updatedRequest.quotation?.is_offline = true
            updatedRequest.proposal?.vendor_detail?.setIs_offline(true)
            updatedRequest.proposal?.insurance?.is_online_policy=false
        }
        val ap = request.vendorQuotation?.addonPlan
        if(ap != null) {
            // The vendor detail's addon plans are set to a one-item list holding this plan.
            updatedRequest.proposal?.vendor_detail?.setAddonPlans(arrayListOf(ap))
        }

        return updatedRequest;
    }
    fun isOffline(): Boolean {
        val paymentType = createQuotationRequest?.proposal?.insurance?.payment_type
        if(paymentType == "cheque" || paymentType == "neft") {
            return true
        }
        // A missing request or a missing flag counts as online.
        return createQuotationRequest?.quotation?.is_offline ?: false
    }
}
