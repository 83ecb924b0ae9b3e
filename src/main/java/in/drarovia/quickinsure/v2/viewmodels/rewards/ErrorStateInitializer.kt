/*
 * Builds a LiveData starting at Pair(false, null), meaning no error, for lazy initialization.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.MutableLiveData

object ErrorStateInitializer : () -> MutableLiveData<Pair<Boolean, String?>> {
    override fun invoke() = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
}
