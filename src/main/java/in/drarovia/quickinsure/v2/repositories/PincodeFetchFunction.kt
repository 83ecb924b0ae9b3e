/*
 * Wraps UtilsRepository.fetchDataForPincodeApiCall as a suspend function object bound to the
 * pincode passed at construction.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse

class PincodeFetchFunction(private val pincode: String) {
    suspend operator fun invoke(): Response<PincodeFetchDetailsResponse> =
        UtilsRepository.fetchDataForPincodeApiCall(pincode)
}
