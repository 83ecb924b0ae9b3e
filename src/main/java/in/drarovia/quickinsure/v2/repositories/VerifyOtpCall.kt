/*
 * Keeps code, mobile and email until a Continuation arrives to run the repository call.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import kotlin.coroutines.Continuation

// Bound reference to the apiCall used by verifyOtp.
internal class VerifyOtpCall(
    private val code: String,
    private val mobile: String,
    private val email: String
) : (Continuation<Response<CommonResponseV2>>) -> Any? {
    /**
     * Argument order matters: the three strings go in declared order before p1.
     */
    override fun invoke(p1: Continuation<Response<CommonResponseV2>>): Any? =
        UtilsRepository.verifyOtpApiCall(code, mobile, email, p1)
}
