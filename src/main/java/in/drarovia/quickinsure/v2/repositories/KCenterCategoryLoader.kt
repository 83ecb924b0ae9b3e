/*
 * Loads knowledge-center category names and posts either the list or an error message to the given
 * LiveData. It switches to the main thread before either update.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.base.AuthRepository
import resource.Resource
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KCenterCategoryLoader(
    private val error: MutableLiveData<String>,
    private val data: MutableLiveData<ArrayList<String>>,
) {
    suspend operator fun invoke() {
        val result = AuthRepository.executeApiCall {
            ApiClient
                .api
                .getKnowledgeCenterCategory()
        }
                withContext(Dispatchers.Main) {
                    when (result.status) {

                        Resource.ResourceStatus.SUCCESS ->
                            result.data?.let {
                                    val categories = it.categories
                                    // A success with null data or null categories posts nothing,
                                    // so observers keep their previous value.
                                    categories?.let { nonNullCategories -> data.setValue(nonNullCategories) }


                            }

                        Resource.ResourceStatus.ERROR -> {
                            // A null or blank message falls back to the generic text. Statuses
                            // other than SUCCESS and ERROR update neither LiveData.
                            val errorMessage = result.error.message.nullIfBlank()
                                ?: "Oops!! Something went wrong, please try again."
                            error.setValue(errorMessage)
                        }

                        else -> null

                    }
                }
    }
}
