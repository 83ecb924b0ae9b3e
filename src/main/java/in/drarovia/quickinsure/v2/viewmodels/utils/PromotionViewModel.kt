/*
 * Holds the promotion category list and the selected category, and serves promotions in two ways:
 * through a cached paging flow, or through a per-category result cache. A per-category request
 * returns a loading placeholder at once and starts a repository fetch. When the fetch finishes, it
 * stores the result and emits the category name on categoriesUpdateFlow so observers can re-read
 * it. The category list comes from the caller or from the repository.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionsResponse
import `in`.drarovia.quickinsure.v2.repositories.PromotionsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import resource.Resource

class PromotionViewModel(private val repository: PromotionsRepository): ViewModel() {

    val promotionCategories = MutableLiveData(arrayListOf("All"))
    val selectedCategory = MutableLiveData<String>()

    private val categoriesMap = HashMap<String, Resource<PromotionsResponse>>()
    val categoriesUpdateFlow = MutableSharedFlow<String>()

    /**
     * The factory reads selectedCategory.value whenever Paging creates a new source, so a category
     * change applies only once a new source is created.
     */
    val promotionsPager by lazy {
        Pager(config = PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
            pagingSourceFactory = {
                repository.getPromotionsPagingSource(selectedCategory.value)
            }).flow.cachedIn(viewModelScope)
    }

    /**
     * Runs asynchronously and overwrites the loading placeholder stored by
     * getPromotionsForCategory once the repository returns.
     */
    private fun fetchPromotionsForCategory(category: String) {
        viewModelScope.launch {
            val categoryInList = repository.getPromotionsForCategory(category)
            categoriesMap[category] = categoryInList
            categoriesUpdateFlow.emit(category)
        }
    }

    fun fetchAndUpdateCategories(selectedCategory : String?) {
        viewModelScope.launch {
            val categories = repository.getPromotionCategoriesSync()
            // "All" is always kept as the first entry
            promotionCategories.value = ArrayList(categories.filter { it != "All" }).apply { add(0, "All") }
            setPromotionCategory(selectedCategory ?: "All")
        }
    }

    fun getPromotionsForCategory(category: String): Resource<PromotionsResponse> {
        // Returns a placeholder until the category has been fetched
        val result = categoriesMap[category] ?: Resource.ResourceFactory.loading<PromotionsResponse>(null)
        // Storing the placeholder before launching means repeated calls for the same category
        // start only one fetch.
        if (!categoriesMap.containsKey(category))  {
            categoriesMap[category] = result
            fetchPromotionsForCategory(category)
        }
        return result
    }

    fun setPromotionCategories(categories: ArrayList<String>?, initialCategory: String?) {
       // A list with fewer than two entries, such as just "All", is not used, and categories are
       // fetched from the repository instead.
       if(categories !=null && categories.size >=2){
           promotionCategories.value = categories
           setPromotionCategory(initialCategory)
       } else {
           fetchAndUpdateCategories(initialCategory)
       }
    }

    fun setPromotionCategory(category: String?) {
        // A null category becomes "All"; an unchanged non-null value is not set again, so
        // observers are not notified twice.
        if (selectedCategory.value != category) {
            selectedCategory.value = category ?: "All"
        }
    }
}
