package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2
import `in`.drarovia.quickinsure.model.kcenter.KCenterCategory

object KCenterCategoryFetchFunctionRef {
    /**
     * Takes no input, so one shared object serves every call.
     */
    suspend operator fun invoke(): F_2<KCenterCategory> =
        InsuranceRepository2.getKnowledgeCenterCategoryApiCall0()
}
