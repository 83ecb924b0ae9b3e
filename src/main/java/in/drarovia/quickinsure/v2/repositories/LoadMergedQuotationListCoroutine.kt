/*
 * Fetches two call lists for one status in sequence through AuthRepository.executeApiCall,
 * combines them into one Resource and posts it to the shared LiveData on the main thread via
 * PostFilteredCallListResource.
 */
package `in`.drarovia.quickinsure.v2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.AuthRepository
import support.TicketStatus as QuotationStatus
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

internal class LoadMergedQuotationListCoroutine(
    private val status: QuotationStatus,
    private val data: MutableLiveData<Resource<CallListResponseV2>>,
) {
    suspend operator fun invoke() {
        // The second fetch starts only after the first has finished.
        val compResult = AuthRepository.executeApiCall(FetchFilteredCallList(status))
        val resultSecond = AuthRepository.executeApiCall(FetchStatusCallList(status))
        // Both lists are merged when neither call failed; otherwise the failed result is posted, the first one taking precedence.
        val result =
            when {
                compResult.status != Resource.ResourceStatus.ERROR && resultSecond.status != Resource.ResourceStatus.ERROR -> {
                    val compData = compResult.data
                    // When the first result has no data, the second's data is used alone, even if
                    // null; otherwise add combines both.
                    val merged: CallListResponseV2? = compData?.add(resultSecond.data) ?: resultSecond.data
                    Resource.ResourceFactory.success(merged)
                }
                // Only the second call failed here, so its error Resource is posted.
                compResult.status != Resource.ResourceStatus.ERROR -> resultSecond
                else -> compResult
            }

        // Posting switches to the main dispatcher, so invoke can run from a background coroutine.
        withContext(Dispatchers.Main) { PostFilteredCallListResource(data, result)() }
    }
}
