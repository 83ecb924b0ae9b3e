/*
 * Fetches occupation constant data for one vendor, product and variant through InsuranceRepository
 * when invoked.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class HealthOccupationConstantCall(
    private val vendorId: String,
    private val product: String,
    private val variant: String,
) {
    /**
     * Each call creates a new LiveData holder that nothing else keeps.
     */
    suspend operator fun invoke() =
        InsuranceRepository.getHealthOccupationConstantData(
            MutableLiveData(),
            vendorId,
            product,
            variant,
        )
}
