/*
 * Singleton suspend function object that forwards to
 * UtilsRepository.getFreshKnowledgeCenterSlidesApiCall with no arguments.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse

object FreshKCenterSlidesFetchFunction {
    suspend operator fun invoke(): Response<KCenterSlideResponse> =
        UtilsRepository.getFreshKnowledgeCenterSlidesApiCall()
}
