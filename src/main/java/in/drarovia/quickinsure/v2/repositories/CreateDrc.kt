/*
 * Sends a create-DRC request with the points and tenure fixed at construction and returns the raw
 * Retrofit response, leaving status checks to the caller.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.rewards.CreateDrcRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class CreateDrc(private val repository: RewardsRepository, private val points: Int, private val tenure: Int) {
    suspend operator fun invoke(): Response<CommonResponseV2> {
        return repository.apiService.createDrc(
            CreateDrcRequest(points, tenure)
        )
    }
}
