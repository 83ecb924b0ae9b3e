/*
 * Fetches health quotes for an id, quote version and pushyToken through InsuranceRepository,
 * passing a fresh LiveData holder.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData

internal class HealthQuotesCall(
    private val id: String,
    private val quoteVersion: String,
    private val pushyToken: String,
) {
    suspend operator fun invoke() = InsuranceRepository.getHealthQuotes(MutableLiveData(), id, quoteVersion, pushyToken)
}
