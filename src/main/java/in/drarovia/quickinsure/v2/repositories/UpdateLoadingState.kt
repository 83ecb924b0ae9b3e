/*
 * Ends a loading phase: it writes false to the loading flag and then the given resource to the
 * data LiveData, both through LiveDataExtensions.setIfChanged, in that order.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import kotlinx.coroutines.CoroutineScope
import resource.Resource

internal class UpdateLoadingState(private val loading: MutableLiveData<Boolean>, private val data: MutableLiveData<Resource<*>>, private val resource: Resource<*>) {
    suspend operator fun CoroutineScope.invoke() {
        LiveDataExtensions.setIfChanged(loading, false)
        LiveDataExtensions.setIfChanged(data, resource)
    }
}
