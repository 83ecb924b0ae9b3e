/*
 * Logs in with the given OTP plus the stored user id and login credential, returning the raw
 * response; DrcResourceFlow runs it through AuthRepository.executeApiCall and stops unless it
 * succeeds.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User

internal class LoginForDrc(private val repository: RewardsRepository, private val otp: String) {
    suspend operator fun invoke(): Response<LoginResponse> {
        return repository.apiService.login(
            data = Data(
                User(
                    repository.userProvider.userId(), otp, repository.userProvider.loginCredential()
                )
            )
        )
    }
}
