/*
 * Wraps UtilsRepository.fetchDropdownDataApiCall as a suspend function object bound to the version
 * given at construction.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData

class DropdownDataFetchFunction(private val version: String) {
    suspend operator fun invoke(): Response<InsuranceConstantData> =
        UtilsRepository.fetchDropdownDataApiCall(version)
}
