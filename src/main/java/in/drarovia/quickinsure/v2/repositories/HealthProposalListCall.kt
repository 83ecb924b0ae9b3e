/*
 * Loads the health proposal list for one product type through InsuranceRepository when invoked.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class HealthProposalListCall(
    private val productType: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getHealthProposalList(MutableLiveData(), productType)
}
