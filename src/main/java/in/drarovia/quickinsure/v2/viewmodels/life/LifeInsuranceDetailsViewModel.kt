/*
 * Loads the details of one life insurance into a LiveData, and passes quotation, payment and
 * pay-now requests straight to the repository. `updateInsuranceAndQuotation` reloads only when
 * either id changes. `isLoading` is Compose state for the screen to read.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.life

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource
import `in`.drarovia.quickinsure.model.life.LifeInsuranceDetailsResponse
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository

internal class LifeInsuranceDetailsViewModel
    constructor(
        val repository: LifeQuotationRepository,
    ) : ViewModel() {

        var quotationId: String? = null
        var insuranceId: String? = null
        // This one LiveData is reused by every load, so its observers see each reload.
        var lifeInsuranceDetails = MutableLiveData<Resource<LifeInsuranceDetailsResponse?>>()
        var isLoading: Boolean by mutableStateOf(false)

        fun getQuotationDetails(id: String?) =
            repository.getQuotationDetails(MutableLiveData(), id)

        fun requestPaymentUrl() =
            repository.requestPaymentUrl(MutableLiveData(), insuranceId ?: "")

        @Suppress("unused")
        fun sendLifePayNowRequest(userId: String?, amount: Int) =
            repository.sendLifePayNowRequest(MutableLiveData(), userId, amount)

        fun updateInsuranceAndQuotation(
            insuranceId: String?,
            quotationId: String?,
        ) {
            // The reload is skipped only when both ids are unchanged.
            if (insuranceId == this.insuranceId && quotationId == this.quotationId) {
                return
            }
            this.insuranceId = insuranceId
            this.quotationId = quotationId
            loadLifeInsuranceDetails()
        }

        fun loadLifeInsuranceDetails(): LiveData<Resource<LifeInsuranceDetailsResponse?>> {
            // The load is keyed by `insuranceId` alone; `quotationId` is not passed.
            return repository.getLifeInsuranceDetails(lifeInsuranceDetails, insuranceId)
        }
    }
