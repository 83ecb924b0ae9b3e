/*
 * Searches knowledge-center tutorials by category and query, then posts the response or an error
 * message to the given LiveData on the main thread.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.base.AuthRepository
import resource.Resource
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KCenterSlideSearchLoader(
    private val category: String?,
    private val query: String?,
    private val error: MutableLiveData<String>,
    private val data: MutableLiveData<KCenterSlideResponse>,
) {
    suspend operator fun invoke() {
        val result = AuthRepository.executeApiCall {
                    ApiClient
                        .api
                        .getTutorials(category ?: "", query ?: "")
        }
        withContext(Dispatchers.Main) {

            when (result.status) {

                Resource.ResourceStatus.SUCCESS ->
                    result.data?.let {
                        data.setValue(it)
                    }

                Resource.ResourceStatus.ERROR -> {
                    // A null or blank message falls back to the generic text. Other statuses
                    // change neither LiveData.
                    val errorMessage = result.error.message.nullIfBlank()
                        ?: "Oops!! Something went wrong, please try again."
                    error.setValue(errorMessage)
                }

                else -> null

            }
        }
    }
}
