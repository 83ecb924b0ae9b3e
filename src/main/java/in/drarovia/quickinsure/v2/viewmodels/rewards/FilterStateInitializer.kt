/*
 * Builds a LiveData whose filter value starts at "pending", for lazy initialization.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.MutableLiveData

object FilterStateInitializer : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>("pending")
}
