/*
 * Started service that, for each start, reads the product and category extras and turns them into
 * a list of names to match. It fetches the user's incomplete feedback forms as repository LiveData
 * and observes that data without a lifecycle owner. On success it picks the first form whose
 * products contain a listed name and passes that form's JSON to PushMessageHandler. On success or
 * error it removes the observer and stops this start id. The observer field lets both the observer
 * and the result handler unregister it.
 */
package `in`.drarovia.quickinsure.service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import resource.Resource
import resource.Resource.ResourceStatus
import app.events.PushMessageHandler
import user.UserProvider
import app.util.AppUtils
import app.util3.isNotNull
import `in`.drarovia.quickinsure.model.user.FeedbackFormListResponse
import `in`.drarovia.quickinsure.model.user.FeedbackResponse
import `in`.drarovia.quickinsure.v2.repositories.UserRepository
import javax.inject.Inject

class FeedbackService : BaseService() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userProvider: UserProvider

    private var observer: Observer<Resource<*>>? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        processIntent(intent, startId)
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT
    }

    fun processIntent(intent: Intent?, startId: Int) {
        val product = intent?.getStringExtra("product")
        val category = intent?.getStringExtra("category")

        // With no product there is nothing to match, so this start ends at once.
        if (product == null) {
            stopSelf(startId)
            return
        }

        val checklist = arrayListOf(product)

        if (!category.isNullOrEmpty()) {
            // For product "car" and category "new", the checklist becomes ["car", "car_new"].
            val productCat = "${product}_$category"
            checklist.add(productCat)
        }

        try {
            val liveData = userRepository.fetchIncompleteForms(
                    MutableLiveData(),
                    userProvider.getUserId()
            )

            // An object rather than a lambda, so that this inside onChanged refers to the observer
            // being removed.
            val formsObserver = object : Observer<Resource<*>> {
                override fun onChanged(resource: Resource<*>) {
                    handleFormsResult(checklist, startId, liveData, resource)
                    if (resource.status == ResourceStatus.SUCCESS || resource.status == ResourceStatus.ERROR) {
                        liveData.removeObserver(this)
                    }
                }
            }
            this.observer = formsObserver

            // observeForever stays registered until removed, so the SUCCESS/ERROR removal is what
            // ends the observation.
            liveData.observeForever(formsObserver)
        } catch (e: Throwable) {
            // failures while fetching the forms end this start
            stopSelf(startId)
        }
    }

    private fun handleFormsResult(checklist: ArrayList<String>, startId: Int, liveData: LiveData<out Resource<*>>, resource: Resource<*>) {
        // Loading or any other status falls to else and keeps waiting for a later value.
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                observer?.let { liveData.removeObserver(it) }
                // If data is not a FeedbackFormListResponse, forms is null and nothing is shown,
                // but the start still stops.
                val forms = resource.data as? FeedbackFormListResponse
                showMatchingFeedback(forms?.data, checklist)
                stopSelf(startId)
            }
            ResourceStatus.ERROR -> {
                observer?.let { liveData.removeObserver(it) }
                stopSelf(startId)
            }
            else -> {
            }
        }
    }

    private fun showMatchingFeedback(forms: List<FeedbackResponse>?, checklist: List<String>) {
        // A null form list ends here with nothing shown.
        forms ?: return

        var form: FeedbackResponse? = null
        for (feedbackForm in forms) {
            // For checklist ["car", "car_new"], a form whose products contain "car_new" matches;
            // the first matching form wins.
            val matched = checklist.find { feedbackForm.products?.contains(it) == true }
            if (matched.isNotNull()) {
                form = feedbackForm
                break
            }
        }

        form?.let {
            // A null JSON result returns from showMatchingFeedback, so nothing is dispatched.
            val payload = it.toJson() ?: return
            // Also passes whether the app is currently in the foreground.
            PushMessageHandler.handlePushMessage(
                    this, "302", payload, null, null,
                    AppUtils.isAppInForeground(application)
            )
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means clients cannot bind; the service only handles start commands.
        return null
    }
}
