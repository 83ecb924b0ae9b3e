/*
 * Wraps the endorsement endpoints of the shared API client so screens can create, list, fetch,
 * rate, re-initiate and submit assets for endorsements, and can page through the index list. Most
 * public methods pass a suspending call and the caller's MutableLiveData to callApiWithLiveData
 * from AuthRepository, then return that same object to be observed. The private helpers only
 * forward their arguments to ApiClient.instance.api(). The nested paging source calls
 * executeApiCall instead. It turns the resulting Resource into Paging results and copies any
 * message into a shared error LiveData on the main thread.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClient
import app.util3.nullIfBlank
import retrofit2.Response
import `in`.drarovia.quickinsure.base.AuthRepository
import resource.Resource
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import `in`.drarovia.quickinsure.model.endorsement.EndorsementRatingRequest
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.endorsements.EndorsementDetailsResponse
import `in`.drarovia.quickinsure.v2.models.drawer.endorsements.EndorsementIndexListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EndorsementRepository : AuthRepository() {

    private suspend fun createEndorsementApiCall(request: CreateEndorsementRequest) =
        ApiClient.instance.api().createEndorsement(request)

    private suspend fun fetchEndorsementIndexListApiCall(
        query: String?
    ): Response<EndorsementIndexListResponse> = ApiClient.instance.api().getEndorsementIndexList(query = query)

    private suspend fun getEndorsementEditDetailsApiCall(refId: String) =
        ApiClient.instance.api().getEndorsementEditDetails(refId)

    private suspend fun submitEndorsementAssetsApiCall(
        callId: String,
        createEndorsementRequest: CreateEndorsementRequest
    ): Response<CommonResponseV2> =
        ApiClient.instance.api().submitEndorsementAssets(callId, createEndorsementRequest)


    fun createEndorsement(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        request: CreateEndorsementRequest
    ): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) { createEndorsementApiCall(request) }

    /**
     * The query defaults to null and is passed by name, so this call never sends a page number.
     */
    fun fetchEndorsementIndexList(
        data: MutableLiveData<Resource<EndorsementIndexListResponse>>,
        query: String? = null
    ): LiveData<Resource<EndorsementIndexListResponse>> {
        return callApiWithLiveData(data) {
            fetchEndorsementIndexListApiCall(query)
        }
    }

    fun getEndorsementEditDetails(
        data: MutableLiveData<Resource<EndorsementDetailsResponse>>,
        refId: String
    ): LiveData<Resource<EndorsementDetailsResponse>> =
        callApiWithLiveData(data) { getEndorsementEditDetailsApiCall(refId) }

    fun rateEndorsement(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        endorsementId: String,
        rating: Int,
        comment: String?,
        type: Int
    ): LiveData<Resource<CommonResponseV2>> {
        // The comment is sent only for ratings of 3 or below. For example, rating 4 with comment
        // "slow" sends a null comment.
        val request = EndorsementRatingRequest(rating, comment.takeIf { rating <= 3 })

        // The type picks the endpoint: 1 is motor and 2 is non-motor. Any other value makes no
        // network call and posts an error Resource instead.
        when (type) {
            1 -> {
                callApiWithLiveData(data) {
                    ApiClient.instance.api()
                        .rateMotorEndorsement(endorsementId, request)
                }
            }

            2 -> {
                callApiWithLiveData(data) {
                    ApiClient.instance.api()
                        .rateNonMotorEndorsement(endorsementId, request)
                }
            }

            else -> {
                // postValue can be called from any thread, and observers receive the error
                // asynchronously.
                data.postValue(Resource.ResourceFactory.error(APIError("Oops! Something went wrong")))
            }
        }

        // Every branch returns the same LiveData the caller passed in, so one observer covers both
        // endpoints and the error case.
        return data
    }

    fun reInitiateEndorsement(
        data: MutableLiveData<Resource<EndorsementDetailsResponse>>,
        refId: String
    ): LiveData<Resource<EndorsementDetailsResponse>> =
        callApiWithLiveData(data) {
            // This uses the motor re-initiate endpoint for every refId.
            ApiClient.instance.api().reinitiateMotorEndorsement(refId)
        }

    fun submitEndorsementAssets(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        callId: String,
        createEndorsementRequest: CreateEndorsementRequest
    ): LiveData<Resource<CommonResponseV2>> =
        callApiWithLiveData(data) {
            submitEndorsementAssetsApiCall(
                callId,
                createEndorsementRequest
            )
        }

    // Pagination
    class EndorsementPagingSource(
        val error: MutableLiveData<String?>,
    ) : PagingSource<Int, Any>() {

        /**
         * A refresh always restarts from page 0, whatever the current anchor position is.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
            return 0
        }

        override val keyReuseSupported: Boolean
            get() = true
        override val jumpingSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            // Keys are page numbers starting at 0, not item offsets. Neighbouring pages differ by
            // exactly one.
            val startPosition = params.key ?: 0

            var result: LoadResult<Int, Any>
            var errorString: String?
            val response = executeApiCall {
                ApiClient.instance.api().getEndorsementIndexList(pageNumber = startPosition)
            }

            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // An empty first page is reported as an error so the screen can show "No Data
                    // found". An empty later page becomes an empty Page with no next key.
                    if (startPosition == 0 && response.data?.data.isNullOrEmpty()) {
                        errorString = "No Data found"
                        result = LoadResult.Error(Exception(errorString))
                    } else {
                        errorString = null
                        result = LoadResult.Page(
                            data = response.data?.data ?: emptyList(),
                            prevKey = if (startPosition == 0) null else startPosition - 1,
                            nextKey = if (response.data?.data.isNullOrEmpty().not()) {
                                // A page with more than nine items counts as full, so another page
                                // is requested. For example, page 2 with 10 items gives nextKey 3,
                                // while page 2 with 9 items gives null and paging stops.
                                if ((response.data!!.data.size > 9)) (startPosition + 1) else null
                            } else null
                        )
                    }
                }

                // LOADING is handled like ERROR. A blank or missing message is replaced with the
                // generic text.
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> {
                    errorString = response.error.message.nullIfBlank()
                        ?: "Something went wrong, please try again later"

                    result = LoadResult.Error(Exception(errorString))
                }
            }
            // Setting value on LiveData must happen on the main thread, so this switches to
            // Dispatchers.Main. A null here clears an earlier message after a successful page.
            withContext(Dispatchers.Main) {
                error.value = errorString
            }
            return result
        }

    }

}
