/*
 * Singleton suspend function object that forwards to
 * UtilsRepository.getKnowledgeCenterCategoryApiCall without arguments.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.model.kcenter.KCenterCategory

object KCenterCategoryFetchFunctionRef {
    suspend operator fun invoke(): Response<KCenterCategory> =
        UtilsRepository.getKnowledgeCenterCategoryApiCall()
}
