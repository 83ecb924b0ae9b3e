package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.rewards.TrpTransactionRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class CreditPoints(private val repository: RewardsRepository, private val points: Double?) {
    suspend operator fun invoke(): Response<CommonResponseV2> {
        // The transaction type is passed by position between two named arguments, so its place in
        // the call must stay second.
        return repository.apiService.createTrpTransaction(
            ssoId = repository.userProvider.userId(), "credit",
            transactionRequest = TrpTransactionRequest(
                trp = points?.toInt() ?: 0, drcRefId = null
            )
        )
    }
}
