/*
 * Posts a credit transaction for the current user with the stored points and returns the raw
 * Retrofit response unchecked.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.rewards.TrpTransactionRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class CreditPoints(private val repository: RewardsRepository, private val points: Double?) {
    suspend operator fun invoke(): Response<CommonResponseV2> {
        return repository.apiService.createTrpTransaction(
            repository.userProvider.userId(), "credit",
            TrpTransactionRequest(
                points?.toInt() ?: 0, null
            )
        )
    }
}
