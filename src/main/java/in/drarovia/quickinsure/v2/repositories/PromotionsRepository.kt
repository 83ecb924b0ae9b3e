/*
 * Fetches promotions and promotion categories from the API client in one of two ways: by filling a
 * caller-supplied MutableLiveData through the inherited callApiWithLiveData helper, or by
 * suspending on Dispatchers.IO around executeApiCall and returning the result. It also builds a
 * Paging source that requests promotion assets by zero-based page index. Both the paged query and
 * the single category query treat "All" as a null category filter.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClient2
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.digitalPromotions.PromotionCategoriesResponse
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionAsset
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource

class PromotionsRepository(private val apiClient: ApiClient2) : AuthRepository() {


    /**
     * Requests page 0 with five items and no category filter, and hands the caller's data object
     * to the helper.
     */
    fun getLatestPromotions(data: MutableLiveData<Resource<PromotionsResponse>>): LiveData<Resource<PromotionsResponse>> {
        return callApiWithLiveData(data) {
            apiClient.api.getPromotions(0, 5, null)
        }
    }

    fun getPromotionCategories(data: MutableLiveData<Resource<PromotionCategoriesResponse>>): LiveData<Resource<PromotionCategoriesResponse>> {
        return callApiWithLiveData(data) {
            apiClient.api.getPromotionCategories()
        }
    }

    /**
     * A missing response body or missing list becomes an empty list, so callers get no error
     * status here.
     */
    suspend fun getPromotionCategoriesSync(): List<String> = withContext(Dispatchers.IO) {
        executeApiCall {
            apiClient.api.getPromotionCategories()
        }.data?.data ?: listOf()
    }

    suspend fun getPromotionsForCategory(category: String): Resource<PromotionsResponse> =
        withContext(Dispatchers.IO) {
            executeApiCall {
                // "All" means no category filter
                val cat = if (category == "All") null else category
                apiClient.api.getPromotions(0, 5, cat)
            }
        }

    /**
     * Each call returns a new source object, and a category of null or "All" means no filter.
     */
    fun getPromotionsPagingSource(category: String?): PagingSource<Int, PromotionAsset> {
        return object : PagingSource<Int, PromotionAsset>() {
            /**
             * A refresh always restarts at page 0 and ignores the anchor position.
             */
            override fun getRefreshKey(state: PagingState<Int, PromotionAsset>): Int? {
                return 0
            }

            override val jumpingSupported: Boolean
                get() = true
            override val keyReuseSupported: Boolean
                get() = true

            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PromotionAsset> {
                return try {
                    val cat = if (category == "All") null else category
                    // Keys are page indexes rather than item offsets, and the first load has a
                    // null key.
                    val page = params.key ?: 0
                    val result = executeApiCall {
                        apiClient.api.getPromotions(page, params.loadSize, cat)
                    }
                    when (result.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            val promoList = result.data?.data ?: listOf()
                            // For example, with loadSize 20, page 3 returning 20 items gives
                            // nextKey 4 and prevKey 2, while 12 items gives nextKey null.
                            LoadResult.Page(
                                data = promoList,
                                prevKey = if (page == 0) null else page - 1,
                                // a short page means there is nothing more to load
                                nextKey = if (promoList.size < params.loadSize) null else page + 1
                            )
                        }

                        Resource.ResourceStatus.ERROR -> LoadResult.Error(Exception(result.error.message))
                        // A LOADING status is also reported to the pager as a failed load.
                        Resource.ResourceStatus.LOADING -> LoadResult.Error(Exception(result.error.message))
                    }
                } catch (e: Exception) {
                    // Exceptions thrown during the load become an error result instead of escaping
                    // to the pager.
                    LoadResult.Error(e)
                }
            }
        }
    }
}
