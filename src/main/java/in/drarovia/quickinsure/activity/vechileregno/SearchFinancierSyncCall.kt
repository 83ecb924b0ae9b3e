/*
 * Runs the financier search as a LiveData update: observers first get a loading state, then
 * whatever AuthRepository.executeApiCall returns for the wrapped request.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.FinanciersListResponse
import kotlinx.coroutines.CoroutineScope
import resource.Resource

data class SearchFinancierSyncCall(
    private val data: MutableLiveData<Resource<FinanciersListResponse>?>,
    private val financierName: String,
    private val createQuotationRequest: CreateQuotationRequest?
){
    suspend operator fun invoke(scope: CoroutineScope) = run {
        // Republish the current data in a new resource before the request, then publish the request's result
        data.setIfChanged(Resource.loading(data.value?.data))
        data.setIfChanged(AuthRepository.executeApiCall(
            apiCall = SearchFinancierSyncResourceCall(
                financierName,
                createQuotationRequest
            )::invoke))
    }
}
