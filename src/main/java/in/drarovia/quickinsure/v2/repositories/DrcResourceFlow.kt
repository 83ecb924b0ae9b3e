/*
 * Runs an OTP-guarded DRC request as a LiveData stream: it emits loading, checks the DRC
 * reference, logs in with the OTP, then calls FetchDrcByRef and emits that result. Each failed
 * step emits an error and stops, so the DRC call only follows a successful login.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveDataScope
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import kotlinx.coroutines.delay
import resource.Resource

internal class DrcResourceFlow(
    private val drc: DrcListItemEntity?, private val repository: RewardsRepository, private val otp: String,
) {
    suspend operator fun LiveDataScope<Resource<CommonResponseV2?>>.invoke() {
        emit(Resource.loading(null))
        // A null DRC or a null or empty refId fails here, which also keeps the later refId!! from
        // throwing.
        if (drc?.refId.isNullOrEmpty()) {
            emit(Resource.error(APIError("Invalid DRC")))
            return
        }
        val loginResult = AuthRepository.executeApiCall {
            LoginForDrc(repository, otp).invoke()
        }
        if (loginResult.status != Resource.ResourceStatus.SUCCESS) {
            emit(Resource.error(loginResult.error))
            return
        }
        val postResult: Resource<CommonResponseV2?> = AuthRepository.executeApiCall { FetchDrcByRef(repository, drc).invoke() }
        // Wait a second before publishing the result
        delay(1000L)
        emit(postResult)
    }
}
