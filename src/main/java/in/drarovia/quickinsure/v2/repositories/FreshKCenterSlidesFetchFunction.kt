package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse

object FreshKCenterSlidesFetchFunction {
    /**
     * Stateless, so one shared object serves every caller.
     */
    suspend operator fun invoke(): F_2<KCenterSlideResponse> =
        InsuranceRepository2.getFreshKnowledgeCenterSlidesApiCall1()
}
