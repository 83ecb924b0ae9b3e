package `in`.drarovia.quickinsure.activity.comprehensive

import android.app.Activity
import android.content.Intent
import `in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

/**
 * Opens the motor proposal for a chosen quote: the quotation detail screen, which leads on to the
 * customer details. The chosen quote, the request and the NCB rate go with it, with the lead it was
 * referred from and which optional buttons (self-inspection, pick-and-drop) the proposal shows.
 */
class ComprehensiveRouter(private val activity: Activity) {

    fun goToProposalV2(
        referLeadId: String?,
        createQuotationRequest: CreateQuotationRequest,
        vendorQuotation: VendorQuotation?,
        ncbRate: Int,
        selfInspectionButtonVisible: Boolean,
        pickDropButtonVisible: Boolean,
        isFromComparisonScreen: Boolean
    ) {
        val intent = Intent(activity, QuotationDetailPrivateCarActivity::class.java)
            .putExtra("QuotationData", vendorQuotation)
            .putExtra("createQuotationRequest", createQuotationRequest)
            .putExtra("quotationId", vendorQuotation?.quotationId)
            .putExtra("multi_year_idvs", vendorQuotation?.multi_year_idvs)
            .putExtra("referLeadId", referLeadId)
            .putExtra("ncbRate", ncbRate)
            .putExtra("selfInspectionButtonVisible", selfInspectionButtonVisible)
            .putExtra("pickDropButtonVisible", pickDropButtonVisible)
            .putExtra("isFromComparisonScreen", isFromComparisonScreen)
        activity.startActivity(intent)
    }
}
