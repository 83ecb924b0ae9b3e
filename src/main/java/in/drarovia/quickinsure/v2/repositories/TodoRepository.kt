package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity
import `in`.drarovia.quickinsure.model.singleTodo.TodoDTOListResponse
import `in`.drarovia.quickinsure.model.singleTodo.TodoMetadataResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.index.SingleTodoViewModel.SortByDueDate
import `in`.drarovia.quickinsure.v2.viewmodels.index.SingleTodoViewModel.SortByUpdatedAt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import resource.Resource
import retrofit2.Response

class TodoRepository(private val apiService: ApiService) : AuthRepository() {

    // PagingSource for fetching Todo list
    class TodoPagingSource(
        val filters: MutableLiveData<HashMap<String, String>>,
        val firstPageError: MutableLiveData<String>,
        val apiService: ApiService
    ) : PagingSource<Int, SingleTodoEntity>() {

        override fun getRefreshKey(state: PagingState<Int, SingleTodoEntity>): Int? = 0 // Refresh always starts from the first page

        /**
         * Setting keyReuseSupported to true stops Paging from rejecting a load that returns the
         * same key as an earlier one.
         */
        override val jumpingSupported: Boolean get() = true
        override val keyReuseSupported: Boolean get() = true


        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SingleTodoEntity> {
            // Pages are zero-based, and the initial load with no key starts at page 0.
            val pageNumber = params.key ?: 0
            // Filters are read when each page loads, so a filter change only reaches pages loaded
            // after it.
            var filter = filters.value ?: mapOf()
            var product = filter["product"]
            var productType: String? = null
            // The comparison ignores case, so "ALL" also clears the product. "third_party" moves
            // into productType and leaves product null, "personal_accident" becomes "pa", and any
            // other value is sent unchanged.
            when(product?.lowercase()){
                "all" -> {product = null}
                "third_party" -> {productType = "third_party"; product = null}
                "personal_accident" -> {product = "pa"}
            }

            // The sort falls back to SortByUpdatedAt with "desc" when nothing is set. When only
            // sort_by equals SortByDueDate.type, the order falls back to "asc".
            val response = executeApiCall {
                apiService.getTodoList(
                    pageNumber,
                    filter["search"],
                    filter["sort_by"] ?: SortByUpdatedAt.type,
                    filter["sort_order"] ?: if (filter["sort_by"] == SortByDueDate.type) "asc" else "desc",
                    filter["state"],
                    product,
                    filter["date_range"],
                    productType
                )
            }

            // Process the response
            return when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // A null body gives an empty list, which ends paging and, on page 0, shows "No
                    // data found".
                    val data = (response.data as TodoDTOListResponse?)?.mapToSingleTodoEntityList() ?: emptyList()

                    // LiveData.value may only be set on the main thread. On page 0 a non-empty
                    // result clears any earlier message by setting it to null.
                    withContext(Dispatchers.Main) {
                        firstPageError.value = if (pageNumber == 0 && data.isEmpty()) "No data found" else null
                    }

                    // Nine is treated as the server page size. For example, page 3 returning 9
                    // items gives nextKey 4, while 5 items gives null. A final page of exactly 9
                    // items costs one extra empty request.
                    val pageSizeAPI = 9

                    LoadResult.Page(
                        data = data,
                        prevKey = if (pageNumber == 0) null else pageNumber - 1,                    // On first page, previous page is null
                        nextKey = if(data.size < pageSizeAPI) null else pageNumber + 1        // Check if more pages are available
                    )
                }

                // LOADING is handled as a failure. Only a page-0 failure reaches firstPageError,
                // and errors on later pages surface only as LoadResult.Error.
                Resource.ResourceStatus.LOADING,
                Resource.ResourceStatus.ERROR -> {

                    withContext(Dispatchers.Main) {
                        if (pageNumber == 0) {
                            firstPageError.value = response.error.message // Set error for first page
                        }
                    }
                    LoadResult.Error(Exception(response.error.message))
                }
            }
        }
    }

    // Method to get a PagingSource for the Todo list
    fun getPagingSource(filters: MutableLiveData<HashMap<String, String>>, firstPageError: MutableLiveData<String>): TodoPagingSource {
        // Each call returns a new source, because an invalidated PagingSource cannot be reused.
        return TodoPagingSource(filters, firstPageError, apiService)
    }

    // Method to get the metadata
    fun getMetadata(data: MutableLiveData<Resource<TodoMetadataResponse>>): LiveData<Resource<TodoMetadataResponse>> {
        return callApiWithLiveData(data) {
            apiService.getTodoMetadata()
        }
    }

    // Method to send a payment request
    fun sendPaymentRequest(data: MutableLiveData<Resource<SubmitResponseV2>>, entity: SingleTodoEntity?, responseType: Int): LiveData<Resource<SubmitResponseV2>> {
        // Validate the callId
        val todoId = entity?.callId
        // A missing or blank callId fails at once with no network call. The value is set directly,
        // so this must run on the main thread.
        if (todoId == null || todoId.isBlank()) {
            data.value = Resource.error(APIError("Oops! Something went wrong. Please try again later."))
            return data
        }

        // Select the appropriate API call based on the product type
        val apiCall: suspend () -> Response<SubmitResponseV2> = when (entity?.product) {
            "comprehensive" -> {
                // Call motorPaymentRequest for comprehensive insurance
                { apiService.motorPaymentRequest(todoId, responseType) }
            }
            "third_party" -> {
                // Call motorPaymentRequest for third-party insurance
                { apiService.motorPaymentRequest(todoId, responseType) }
            }
            "travel" -> {
                // Call travelPaymentRequest for travel insurance
                { apiService.travelPaymentRequest(todoId, responseType) }
            }
            "health" -> {
                // Call healthPaymentRequest for health insurance
                { apiService.healthPaymentRequest(todoId, responseType) }
            }
            "pa"-> {
                { apiService.personalAccidentPaymentRequest(todoId, responseType) }
            }
            else -> {// Unsupported insurance type
                {
                    // An unknown product gets a local HTTP 500 response with a JSON body. The
                    // failure then goes through the same callApiWithLiveData path without
                    // contacting the server.
                    Response.error(
                        500,
                        "{ \"error\": \"Something Went Wrong\" }".toResponseBody("application/json".toMediaType())
                    )
                }
            }
        }


        // Use the appropriate API call with the callApiWithLiveData extension function
        return callApiWithLiveData(data, apiCall)
    }

    // Method to delete a single Todo item
    fun deleteTodoItem(data: MutableLiveData<Resource<SubmitResponseV2>>, itemId: String): LiveData<Resource<SubmitResponseV2>> {
        // itemId is passed to the API unchecked, so a blank id still produces a request.
        return callApiWithLiveData(data) {
            apiService.deleteTodo(itemId)
        }
    }
}
