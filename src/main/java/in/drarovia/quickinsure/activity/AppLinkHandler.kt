/*
 * Routes an incoming deep-link URI to a screen. onCreate passes the intent data to handleParams.
 * That method either handles the "motor_upload" action by building a document list for the upload
 * screen, or resolves the "class" parameter to an activity in the app package. For that activity
 * it checks the sign-in rules, copies the query parameters into the intent as string extras, and
 * starts it. Every path ends in finish(), and an exception from handleParams is recorded to
 * Crashlytics and logged before finishing.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.Document
import `in`.drarovia.quickinsure.model.DocumentList
import `in`.drarovia.quickinsure.v2.activities.DocumentsUploadActivity
import javax.inject.Inject
import app.util.AppUtils
import app.util.Logger
import user.UserProvider

class AppLinkHandler : Hilt_AppLinkHandler() {

    @Inject
    lateinit var userProvider: UserProvider

    /** The screens that a link may open without a signed-in user (as the splash and sign-in show them). */
    private val signedOutScreens = listOf(LoginActivity::class.java, SignUpActivity::class.java)

    private fun handleParams(data: Uri?) {
        if (data == null) {
            finish()
            return
        }
        // A missing action becomes "", which skips the when block. Unknown actions also fall
        // through to class routing.
        var action = data.getQueryParameter("action") ?: ""

        if (action.isNotBlank()) {
            when (action) {
                "motor_upload" -> {
                    performMotorUploadAction(data)
                    return
                }
                else -> {}
            }
        }

        // A missing class gives "", and Class.forName then throws on the bare package name;
        // onCreate catches that.
        val className = data.getQueryParameter("class") ?: ""
        // login_required defaults to true when the link omits it.
        val loginRequired = data.getBooleanQueryParameter("login_required", true)

        // The name is relative to the app package, so "activity.LoginActivity" resolves to
        // in.drarovia.quickinsure.activity.LoginActivity.
        val activityClazz = Class.forName("in.drarovia.quickinsure.$className")

        // Checking if params are valid: without a signed-in user, only a signed-out screen opens, and only if the link allows it
        if ((loginRequired || activityClazz !in signedOutScreens) && !userProvider.isLoggedIn) {
            // A signed-out user passes only with login_required=false and LoginActivity or
            // SignUpActivity as the class. Any other signed-out case closes here.
            finish()
            return
        }
        // The exception thrown here is caught in onCreate, which then finishes.
        if (!AppCompatActivity::class.java.isAssignableFrom(activityClazz)) {
            throw IllegalStateException("Improper activity name")
        }

        val intent = Intent(this, activityClazz)

        // Extract the parameters as strings
        val parameters = data.queryParameterNames
        // Every parameter is copied, including class and login_required. For repeated names,
        // getQueryParameter yields only the first value.
        for (paramName in parameters) {
            val paramValue = data.getQueryParameter(paramName)

            // Add parameter name and value as a string extra
            intent.putExtra(paramName, paramValue)
        }

        // Start the target activity
        Logger.warn("Launching activity: $className")
        Logger.warn("With params: ${intent.extras}")

        startActivity(intent)
        finish()
    }

    private fun performMotorUploadAction(data: Uri) {
        // Missing ids are passed on as empty strings.
        val callId = data.getQueryParameter("call_id") ?: ""
        val quotationId = data.getQueryParameter("quotation_id") ?: ""

        // Repeated "documents" parameters give one entry each, so ?documents=a&documents=b yields
        // two documents.
        val documents = data.getQueryParameters("documents") ?: emptyList()
        val isPaymentFlow = data.getBooleanQueryParameter("is_payment_flow", false)

        // With no documents, the link closes without opening the upload screen.
        if (documents.isEmpty()) {
            finish()
            return
        }

        val motorDocuments = documents
            .map {
                // Each name becomes a mandatory, not-yet-uploaded Document with empty URLs.
                Document(
                    it,
                    documentS3Url = "",
                    url = "",
                    isUploaded = false,
                    isMandatory = true,
                    documentType = "document"
                )
            }

        val documentList = DocumentList(
            ArrayList(motorDocuments.toList())
        )

        val intent = Intent(
            this,
            DocumentsUploadActivity::class.java
        )
            .putExtra("payment_flow", isPaymentFlow)
            .putExtra("documents", documentList)
            .putExtra("callId", callId)
            .putExtra("quotationId", quotationId)

        // A failure to start is caught here, so finish() below still runs.
        try {
            startActivity(intent)
            AppUtils.applyOpenTransition(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.errorWithThrowable("Error handling app link:", e)
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.proxy_activity)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The fallback 0 is, as an ARGB int, also fully transparent.
        window.statusBarColor = runCatching {
            ResourcesCompat.getColor(resources, android.R.color.transparent, null)
        }.getOrDefault(0)

        // All routing runs inside this catch, so a malformed link closes the handler instead of
        // crashing it.
        try {
            handleParams(intent.data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.errorWithThrowable("Error handling app link:", e)
            finish()
        }
    }
}
