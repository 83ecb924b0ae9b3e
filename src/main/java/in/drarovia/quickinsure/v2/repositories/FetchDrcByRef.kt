/*
 * Calls the service's deleteDrc endpoint with the DRC's refId; a null refId makes the !! throw
 * before any request is sent.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class FetchDrcByRef(private val repository: RewardsRepository, private val drc: DrcListItemEntity) {
    suspend operator fun invoke(): Response<CommonResponseV2?> = repository.apiService.deleteDrc(drc.refId!!)
}
