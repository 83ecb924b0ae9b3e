/*
 * Fetches the user profile as a LoginResponse and returns the raw Retrofit response without
 * checking it.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.user.LoginResponse

internal class LoadLoginInfo(private val repository: RewardsRepository) {
    suspend operator fun invoke(): Response<LoginResponse> = repository.apiService.getUserProfile()
}
