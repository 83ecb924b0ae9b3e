/*
 * Turns three referral API calls into LiveData-backed requests. Each public method passes the
 * caller's MutableLiveData and a suspend lambda to the inherited execute and returns its result.
 * The matching private suspend overloads make the actual ApiClient.api call.
 */
package `in`.drarovia.quickinsure.activity.leads

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import resource.Resource
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.leads.FranchiseRequest
import `in`.drarovia.quickinsure.model.leads.HealthInsuranceReferRequest
import `in`.drarovia.quickinsure.v2.models.drawer.ReferCommonResponse
import `in`.drarovia.quickinsure.v2.models.drawer.ReferralDataResponseV2

object ReferLeadsRepository : AuthRepository() {

    /**
     * The public methods take the request before userId, while the API calls take userId first;
     * the lambdas reorder the arguments.
     */
    fun fetchHealthInsuranceQuoteForRefer(
        data: MutableLiveData<Resource<ReferCommonResponse>>,
        request: HealthInsuranceReferRequest,
        userId: String
    ) =
        execute(data) { fetchHealthInsuranceQuoteForRefer(userId, request) }

    /**
     * Inside the lambda, getReferralCode(userId) has one argument, so it resolves to the private
     * suspend overload rather than recursing into this method. The same holds for the other two
     * pairs.
     */
    fun getReferralCode(
        data: MutableLiveData<Resource<ReferralDataResponseV2>>,
        userId: String
    ) =
        execute(data) { getReferralCode(userId) }

    fun sendFranchiseDetails(
        data: MutableLiveData<Resource<ReferCommonResponse>>,
        request: FranchiseRequest,
        userId: String
    ) =
        execute(data) { sendFranchiseDetails(userId, request) }

    private suspend fun getReferralCode(userId: String) =
        ApiClient.api.getReferralCode(userId)

    private suspend fun fetchHealthInsuranceQuoteForRefer(
        userId: String,
        request: HealthInsuranceReferRequest,
    ) = ApiClient.api.fetchHealthInsuranceQuoteForRefer(userId, request)

    private suspend fun sendFranchiseDetails(
        userId: String,
        request: FranchiseRequest,
    ) = ApiClient.api.sendFranchiseDetails(userId, request)
}
