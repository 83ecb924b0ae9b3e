package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import kotlinx.coroutines.CoroutineScope
import resource.Resource

class PostFilteredCallListResource(
    private val data: MutableLiveData<Resource<CallListResponseV2>>,
    private val resource: Resource<CallListResponseV2>
) {
    /**
     * Hands the prebuilt resource to data.setValue unchanged, with no network call or dispatcher switch.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        data.setValue(resource)
    }
}
