/*
 * Turns the role in the inherited userLiveData into the list of profile screen titles shown by
 * allowedUserScreens, while selectedScreen holds the caller's current choice.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.user

import resource.Resource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.v2.repositories.UserRepository
import user.UserProvider

class UserScreensViewModel(userProvider: UserProvider, userRepository: UserRepository)
    : UserViewModel(userProvider, userRepository) {

    /**
     * Stays an empty list until something observes it. The source then delivers userLiveData's
     * initial SUCCESS with null data, which lands in the else branch and gives all three screens.
     */
    private val mediator = MediatorLiveData<List<String>>(emptyList())
    val allowedUserScreens: LiveData<List<String>> = mediator
    val selectedScreen = MutableLiveData<String?>()

    init {
        // Screens shown to the user depend on the role the logged-in user acts as
        mediator.addSource(userLiveData) {
            // Loading and error results are ignored, so the previous list stays in place.
            if (it.status == Resource.ResourceStatus.SUCCESS) {
                mediator.value = when (it.data?.data?.user?.actsAs) {
                    "child" -> {
                        listOf("Personal", "Change Password")
                    }
                    "employee" -> {
                        // The !! cannot throw here, because matching "employee" above required
                        // data, data.data and user to be non-null.
                        if (it.data!!.data.user.userRole == "cse") {
                            listOf("Personal", "Bank Details", "Change Password")
                        } else {
                            listOf("Personal", "Change Password")
                        }
                    }
                    else -> {
                        listOf("Personal", "Bank Details", "Change Password")
                    }
                }
            }
        }
    }
}
