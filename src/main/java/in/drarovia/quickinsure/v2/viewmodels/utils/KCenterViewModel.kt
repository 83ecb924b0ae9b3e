/*
 * Holds the knowledge-center screen state as LiveData: the category list, the slide response, the
 * error text and a (category, search query) pair, plus the slide the screen was opened with.
 * saveDataToIntent and saveData write categories, the query pair and the selected slide into an
 * Intent under the companion keys, and loadData reads them back. loadData must run before
 * pagingSlides is first read, because the lazy pager fixes its page size and preloaded data from
 * selectedSlide at that moment.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.utils

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse
import `in`.drarovia.quickinsure.v2.repositories.UtilsRepository

class KCenterViewModel : ReportViewModel() {
    var selectedSlide: KCenterSlide? = null

    var selectedSlideId: String? = null

    var slidesResponse: KCenterSlideResponse? = null

    val categories = MutableLiveData<ArrayList<String>>()

    val slides = MutableLiveData<KCenterSlideResponse>()

    val errorMessage = MutableLiveData<String>()

    val queryParams = MutableLiveData<Pair<String, String>>()

    /**
     * Passes categories and errorMessage to the repository as its result and error targets.
     */
    fun fetchCategories() {
        UtilsRepository.fetchKCenterCategoriesOrError(categories, errorMessage)
    }

    fun fetchKnowledgeCenterSlides(queryParams: Pair<String, String>?) {
        UtilsRepository.fetchKnowledgeCenterSlidesOrError(queryParams?.first, queryParams?.second, slides, errorMessage)
    }


    companion object {
        const val PARAM_CATEGORIES = "categories"
        const val PARAM_SELECTED_CATEGORY = "selected_category"
        const val PARAM_QUERY = "search_query"
        const val PARAM_SELECTED_SLIDE = "slideItem"
        /**
         * Each argument is written only when non-null; categories are copied into an ArrayList so
         * loadData can read them back with getStringArrayListExtra.
         */
        fun saveDataToIntent(
            intent: Intent,
            slidesList: ArrayList<KCenterSlide>?,
            categories: List<String>?,
            queryParams: Pair<String, String>?,
        ) {
            categories?.let { intent.putExtra(PARAM_CATEGORIES, ArrayList(it)) }
            queryParams?.let {
                intent.putExtra(PARAM_SELECTED_CATEGORY, it.first)
                intent.putExtra(PARAM_QUERY, it.second)
            }
            slidesList?.let {
               intent.putParcelableArrayListExtra(PARAM_SELECTED_SLIDE, it)
            }
        }
    }

    fun loadData(intent: Intent) {
        intent.getStringArrayListExtra(PARAM_CATEGORIES)?.let { categories.value = it }
        // A missing category or query extra stays an empty string, so queryParams always gets a
        // pair; for example, only the query "car" gives ("", "car").
        var params = Pair("", "")
        intent.getStringExtra(PARAM_SELECTED_CATEGORY)?.let {
            params = Pair(it, params.second)
        }
        intent.getStringExtra(PARAM_QUERY)?.let {
            params = Pair(params.first, it)
        }
        // Only the first slide becomes the selected slide, while the whole list is wrapped as the
        // preloaded slidesResponse.
        IntentCompat.getParcelableArrayListExtra(intent, PARAM_SELECTED_SLIDE, KCenterSlide::class.java)?.let {
            selectedSlide = it[0]
            selectedSlideId = it[0].slide_ref_id
            slidesResponse = KCenterSlideResponse(it)
        }
        queryParams.value = params
    }

    /**
     * Only the selected slide is written, so a screen restored by loadData gets a one-element
     * list.
     */
    fun saveData(intent: Intent) {
        saveDataToIntent(
            intent,
            selectedSlide?.let { arrayListOf(it) },
            categories.value,
            queryParams.value
        )
    }

    /**
     * Paged slides. The already loaded [slidesResponse] data is handed to the paging source
     * when no category is selected or the selected category matches the one of [selectedSlide].
     */
    val pagingSlides by lazy {
        // Pages hold 4 items when a slide is selected and 10 otherwise; later changes to
        // selectedSlide do not alter this.
        Pager(
            config = PagingConfig(pageSize = if (selectedSlide == null) 10 else 4, prefetchDistance = 2),
            pagingSourceFactory = {
                UtilsRepository.getKnowledgeSlidesPagingSource(queryParams, limit = if (selectedSlide == null) 10 else 4) {
                    // For example, category "Motor" with a selected slide in "Health" yields null,
                    // while a blank or matching category passes slidesResponse?.data.
                    if (!queryParams.value?.first.isNullOrBlank() && queryParams.value?.first != selectedSlide?.slide?.category) null
                    else slidesResponse?.data
                }
            }
        ).flow.cachedIn(viewModelScope)
    }

}
