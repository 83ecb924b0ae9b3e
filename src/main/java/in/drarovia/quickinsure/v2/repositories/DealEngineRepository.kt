/*
 * Fetches deal engine data for a product and user through three calls that share one pattern. Each
 * call hands the ApiClient service request to the inherited callApiWithLiveData along with the
 * caller's MutableLiveData, then returns the LiveData from that call. The caller owns the
 * MutableLiveData and passes it in, so it must keep and observe that instance.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.dealEngine.DealEngineResponse
import `in`.drarovia.quickinsure.model.stardeals.DealEngineHistoryResponse
import `in`.drarovia.quickinsure.model.stardeals.DealEngineTypeJulyResponse
import resource.Resource

object DealEngineRepository : AuthRepository() {

    fun getDealEngineForProduct(
        data: MutableLiveData<Resource<DealEngineResponse>>,
        product: String?,
        userId: String?
    ): LiveData<Resource<DealEngineResponse>> {
        return callApiWithLiveData(data) {
            // The service takes userId first and product second, which is the reverse of this
            // method's parameter order. Keep the order consistent in all three calls.
            return@callApiWithLiveData ApiClient.service().getDealEngineSprint(
                userId,
                product
            )
        }
    }

    /**
     * Unlike the other two calls, userId must not be null here.
     */
    fun fetchTypeJulyDeal(
        data: MutableLiveData<Resource<DealEngineTypeJulyResponse>>,
        product: String?,
        userId: String
    ): LiveData<Resource<DealEngineTypeJulyResponse>> {
        return callApiWithLiveData(data) {
            return@callApiWithLiveData ApiClient.service().getTypeJulyDeal(
                userId,
                product
            )
        }
    }

    fun getDealEngineHistoryForProduct(
        data: MutableLiveData<Resource<DealEngineHistoryResponse>>,
        product: String?,
        userId: String?
    ): LiveData<Resource<DealEngineHistoryResponse>> {
        return callApiWithLiveData(data) {
            return@callApiWithLiveData ApiClient.service().getDealEngineHistory(
                userId,
                product
            )
        }
    }
}
