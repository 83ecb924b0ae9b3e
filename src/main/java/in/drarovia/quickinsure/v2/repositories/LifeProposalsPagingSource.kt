package `in`.drarovia.quickinsure.v2.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import resource.Resource
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.life.LifeQuotationsIndexItem

class LifeProposalsPagingSource(
    private val term: String?, private val repository: LifeQuotationRepository
) : PagingSource<Int, LifeQuotationsIndexItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LifeQuotationsIndexItem> {
        // A null key means the initial load. Pages are zero-based, so it starts at 0.
        val page = params.key ?: 0
        val response = AuthRepository.executeApiCall {
            repository.apiService.getLifeProposals(page, 10, term)
        }

        return if (response.status == Resource.ResourceStatus.SUCCESS) {
            val fetchedQuotations = response.data?.data
            // An empty first page is an error only when there is no search term. An empty search
            // result still loads as an empty page.
            if (fetchedQuotations.isNullOrEmpty() && term.isNullOrBlank() && page == 0)
                LoadResult.Error(Exception(response.error.message.nullIfBlank() ?: "No data found"))
            else LoadResult.Page(
                data = fetchedQuotations ?: emptyList(),
                // Pages hold 10 items; a full page means another one may follow.
                nextKey = if ((fetchedQuotations?.size ?: 0) >= 10) page + 1 else null,
                prevKey = if (page > 0) page - 1 else null
            )
        } else {
            LoadResult.Error(Exception(response.error.message.nullIfBlank() ?: "No data found"))
        }

    }

    /**
     * Every refresh restarts from page 0 and ignores the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, LifeQuotationsIndexItem>): Int = 0

    override val jumpingSupported: Boolean
        get() = true

    /**
     * Allows key 0 to be loaded again after a refresh.
     */
    override val keyReuseSupported: Boolean
        get() = true
}
