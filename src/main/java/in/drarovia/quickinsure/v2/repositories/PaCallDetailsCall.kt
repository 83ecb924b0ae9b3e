/*
 * Fetches PA call details for one id through InsuranceRepository, with a fresh LiveData.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class PaCallDetailsCall(
    private val id: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getPACallDetails(MutableLiveData(), id)
}
