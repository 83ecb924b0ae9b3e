/*
 * Runs two quotation searches, one for health and one for PA, and publishes a single combined
 * Resource to the given LiveData. Both calls go through AuthRepository.executeApiCall and run one
 * after the other, not in parallel. Any error wins over success, and the final value is posted on
 * the main dispatcher.
 */
package `in`.drarovia.quickinsure.v2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.lifecycle.MutableLiveData

import api.ApiClient

import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

import resource.Resource

internal suspend fun combineSearchResults(
    healthSearchRequest: SearchRequest,
    paSearchRequest: SearchRequest,
    data: MutableLiveData<Resource<CallListResponseV2>>,
) {
    val healthResult = AuthRepository.executeApiCall { ApiClient.api.searchQuotations(healthSearchRequest) }
    // This call starts only after the health search has returned, so the total wait is the sum of
    // both calls.
    val paResult = AuthRepository.executeApiCall { ApiClient.api.searchQuotations(paSearchRequest) }

    // A failed result is passed on as it is; otherwise both lists are merged into one success.
    val combinedData: Resource<CallListResponseV2> =
        if (healthResult.status == Resource.ResourceStatus.ERROR || paResult.status == Resource.ResourceStatus.ERROR) {
            // If health did not fail, then PA is the failed one and its result is passed on; if
            // health failed, its error is passed on even when PA also failed.
            if (healthResult.status != Resource.ResourceStatus.ERROR) paResult else healthResult
        } else {
            // When the health data is null, or add yields null, the PA data alone becomes the
            // success value.
            Resource.success(healthResult.data?.add(paResult.data) ?: paResult.data)
        }

    // LiveData.setValue must be called on the main thread, so the value is published from
    // Dispatchers.Main rather than from the calling context.
    withContext(Dispatchers.Main) { data.setValue(combinedData) }
}
