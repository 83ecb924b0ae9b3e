/*
 * Logs in with the given OTP, sending the stored user id and login credential from userProvider,
 * and returns the raw Retrofit response without checking it. The request matches
 * LoginForCreateDrc, LoginForDebit and LoginForDrc.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User

internal class LoginWithOtp(private val repository: RewardsRepository, private val otp: String) {
    suspend operator fun invoke(): Response<LoginResponse> {
        return repository.apiService.login(
            data = Data(
                User(
                    repository.userProvider.userId(),
                    otp,
                    repository.userProvider.loginCredential()
                )
            )
        )
    }
}
