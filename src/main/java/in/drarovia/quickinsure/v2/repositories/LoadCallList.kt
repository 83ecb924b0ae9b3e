/*
 * Loads health proposals and then the motor call list, combines the two results or picks the
 * failed one, and posts a single Resource to the given LiveData.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import `in`.drarovia.quickinsure.base.AuthRepository
import support.PlanType
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource

class LoadCallList(private val data: MutableLiveData<Resource<CallListResponseV2>>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val healthProposalResult = AuthRepository.executeApiCall<CallListResponseV2> {
            ApiClient.api().getHealthProposals(PlanType.ALL.toString())
        }
        val motorRequestsResult = AuthRepository.executeApiCall<CallListResponseV2> {
            ApiClient.api().getCallList()
        }

        // Both succeeded: merge the lists; otherwise the failed result is posted
        var resourceToSend = healthProposalResult
        // Any status other than ERROR counts as usable. Example: if health is ERROR, the health
        // error is posted whatever the motor result. If health is fine but motor is ERROR, the
        // motor error is posted.
        if (healthProposalResult.status != Resource.ResourceStatus.ERROR && motorRequestsResult.status != Resource.ResourceStatus.ERROR) {
            // When the health data is null, the motor data alone is wrapped, and add is called
            // only when health data exists.
            val combined = healthProposalResult.data?.add(motorRequestsResult.data)
                ?: motorRequestsResult.data
            resourceToSend = Resource.success(combined)
        } else if (healthProposalResult.status != Resource.ResourceStatus.ERROR) {
            resourceToSend = motorRequestsResult
        }

        // data.setValue is always called on the main dispatcher.
        withContext(Dispatchers.Main) {
            // LiveData.setValue must run on the main thread, so the dispatcher switch above is
            // required.
            data.setValue(resourceToSend)
        }
    }
}
