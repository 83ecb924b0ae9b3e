/*
 * Builds a LiveData starting at true, so state begins as loading.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.MutableLiveData

object LoadingStateInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData(true)
}
