package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User

/**
 * Logs in with the current user id, the given OTP and the stored login credential, in that order.
 */
internal class LoginWithOtp(private val repository: RewardsRepository, private val otp: String) {
    suspend operator fun invoke(): F_2<LoginResponse> {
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
