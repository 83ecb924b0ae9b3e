package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.rewards.RewardsOtpRequest
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

/**
 * The OTP goes to the partner's mobile number (a missing one is sent as an empty string), and the body is an empty Data.
 */
internal class RequestRewardsOtp(private val repository: RewardsRepository, private val otpRequest: RewardsOtpRequest) {
    suspend operator fun invoke(): Response<CommonResponseV2> = repository.apiService.requestOtp(
        repository.userProvider.mobileNumber() ?: "",
        Data(), otpRequest.offerType, otpRequest.step, otpRequest.rewardPoints
    )
}
