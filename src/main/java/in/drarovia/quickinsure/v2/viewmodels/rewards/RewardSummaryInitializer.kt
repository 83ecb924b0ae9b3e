/*
 * Builds a LiveData with no initial value, for lazy initialization.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.MutableLiveData

object RewardSummaryInitializer  : () -> MutableLiveData<Any?> {
    override fun invoke() = MutableLiveData<Any?>()
}
