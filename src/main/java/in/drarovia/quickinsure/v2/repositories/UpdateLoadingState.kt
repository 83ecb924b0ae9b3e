package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.I_2
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import kotlinx.coroutines.CoroutineScope
import resource.Resource

/**
 * Ends a load: the loading flag is cleared first, then the finished resource is published.
 */
internal class UpdateLoadingState(private val loading: I_2<Boolean>, private val data: I_2<Resource<*>>, private val resource: Resource<*>) {
    suspend operator fun CoroutineScope.invoke() {
        LiveDataExtensions.setIfChanged(loading, false)
        LiveDataExtensions.setIfChanged(data, resource)
    }
}
