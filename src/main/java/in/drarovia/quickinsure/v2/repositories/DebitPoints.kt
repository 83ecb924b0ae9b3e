/*
 * Posts a debit transaction for the current user's id with the given integer amount and a null
 * second request field, and returns the raw Retrofit response for the caller to check.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.rewards.TrpTransactionRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class DebitPoints(private val repository: RewardsRepository, private val trp: Int) {
    suspend operator fun invoke(): Response<CommonResponseV2> {
        return repository.apiService.createTrpTransaction(
            repository.userProvider.userId(), "debit",
            TrpTransactionRequest(
                trp, null
            )
        )
    }
}
