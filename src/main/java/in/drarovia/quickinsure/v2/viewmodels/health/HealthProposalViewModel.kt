/*
 * Sets proposal screen state from a quotation request and a vendor quotation: whether customer
 * fields are editable and which id wrapper KYC uses.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.health

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import support.PaymentLauncher.IdWrapper

class HealthProposalViewModel : HealthViewModel() {
    var documents = ArrayList<AssetAttributes>()
    val kycType = MutableLiveData<IdWrapper>()
    val isCustomerEnabled = MutableLiveData<Boolean>()
    fun setProposalData(
        createRequest: CreateHealthQuotationRequest,
        quotation: VendorQuotation
    ) {
        isCustomerEnabled.value =
            createRequest.isCustomerEditable
        val pm = quotation.isPanMandatory
        var idWise =
            if ((createRequest.healthProposalRequest?.health_insurance?.net_premium
                    ?: Double.MIN_VALUE) >= 50000
            ) IdWrapper(
                1
            ) else if (pm) IdWrapper(
                5
            ) else IdWrapper(0)
        kycType.setIfChanged(idWise)
    }
}
