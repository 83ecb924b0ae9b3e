/*
 * Fetches vendor data for a health quotation, city and vendor id through InsuranceRepository,
 * creating a new LiveData holder each call.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class HealthVendorDataCall(
    private val quotationId: String,
    private val city: String,
    private val vendorId: String,
) {
    suspend operator fun invoke() =
        InsuranceRepository.getHealthVendorData(
            MutableLiveData(),
            quotationId,
            city,
            vendorId,
        )
}
