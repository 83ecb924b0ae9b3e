/*
 * Hosts a payment page in a WebView and keeps the user on it until the flow reaches a completion
 * URL. init reads a payment URL or SubmitResponse from the intent extras. loadPaymentWebForm then
 * sets up the WebView with myWebViewClient and webChromeClient and loads the page; with no
 * network, a message is shown instead. Back presses go to cancelTransactionCallback, which asks
 * for confirmation until onPageFinished sees a completion page; after that, redirect URLs close
 * the activity. The chrome client sends popups to onCreateWindow, and sends media permission
 * requests and file choosers through permissionsDelegate, holding the page's file callback in
 * filePathCallback until a picker launcher answers it.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.HtmlFormData
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.util.Logger
import app.util.NetworkChecker
import app.util.AppUtils
import app.util.CompanyTypes
import app.util.PdfStorageHelper
import support.PreferenceKeys
import app.binding.WebViewBinding2
import app.download.DownloadController
import app.util3.emptyIfBlank
import app.util3.nullIfBlank
import app.dialogs.AlertDialogFragment
import app.dialogs.IconAlertDialog
import app.permission.PermissionHelper

class PaymentActivity : BaseToolbarActivity() {
    private lateinit var binding : WebViewBinding2
    /**
     * Toolbar title, returned by getToolbarTitle; init replaces it with the "title" extra when one
     * is present.
     */
    private var title: String = "PAYMENT PROCESS"
    private var paymentData: SubmitResponse? = null
    /**
     * Filled from the "payment_url" extra; when set, it takes priority over building a URL from
     * paymentData.
     */
    private var paymentUrl: String? = null
    private val downloadDelegate = DownloadController(this)
    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)
    /**
     * Downloads started by the page go to downloadDelegate with only the URL; user agent, content
     * disposition, mime type and length are ignored.
     */
    private val downloadListener = DownloadListener { url, _, _, _, _ ->
        downloadDelegate.download("", null, url)
    }
    /**
     * Enabled from the start, so pressing back opens the confirmation dialog instead of leaving.
     * Its enabled flag also marks "payment not finished": onPageFinished turns it off at a
     * completion URL, and both redirect checks close the activity only once it is off.
     */
    private val cancelTransactionCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AlertDialogFragment.newInstance(getString(R.string.confirm), getString(R.string.cancel_transaction), "No", "Yes").show(supportFragmentManager,"Common alert.")
        }
    }

    /**
     * Shared by the main WebView and by every popup WebView built in onCreateWindow, so completion
     * and redirect handling applies in both.
     */
    private var myWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // A null request or URL becomes an empty string here, so startsWith is safe and
            // nothing is retried.
            val emptyIfBlank = request?.url?.toString().emptyIfBlank()
            if (emptyIfBlank.startsWith("http://localhost")) {
                loadFromLocalIpDelayed(request)
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            val emptyIfBlank = request?.url?.toString().emptyIfBlank()
            if (emptyIfBlank.startsWith("http://localhost")) {
                loadFromLocalIpDelayed(request)
            }
            super.onReceivedError(view, request, error)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Hides the loading overlay that onPageStarted shows for every new page.
            findViewById<View>(R.id.loader_container).visibility = View.GONE
            Logger.debug("last url : $url")
            url?.let {
                // Any URL containing "thankyou" or either result path counts as the end of the
                // transaction, whether it succeeded or failed.
                if (it.isNotBlank() && (it.contains("thankyou") || it.contains(
                        "portal.example/failed"
                    ) || it.contains("portal.example/success"))
                ) {
                    // From here on, back navigation no longer prompts; nothing in the activity
                    // turns the callback on again.
                    cancelTransactionCallback.isEnabled = false
                    firebaseAnalytics.logEvent(PreferenceKeys.completePayment, null)
                }
            }
            if (!TextUtils.isEmpty(url)) {
                url?.let {
                    if (it.contains("redirect_from_payment=true") || it.endsWith(
                            "portal.example"
                        )
                    ) {
                        // A redirect URL closes the screen only after a completion page has been
                        // seen; before that, the redirect page simply stays loaded.
                        if (!cancelTransactionCallback.isEnabled) {
                            finishWithBackAnimation()
                        }
                    }
                }
            }
        }
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            findViewById<View>(R.id.loader_container).visibility = View.VISIBLE
        }

        // Every SSL error's handler is queued in errorHandlers, but only one dialog is shown at a
        // time. isErrorDialogueShown stays true until a dialog button answers all queued handlers.
        // super is not called, so the handlers stay pending until then.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (isDestroyed || isFinishing) {
                return
            }
            if (handler != null) {
                errorHandlers.add(handler)
            }
            if (!isErrorDialogueShown) {
                showSslErrorDialogue()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The same redirect rule as in onPageFinished, but checked before the load starts and
            // also matching a trailing slash. Returning true stops the WebView from loading the
            // URL.
            val requestUrl = request?.url?.toString().emptyIfBlank()
            if ((requestUrl.contains("redirect_from_payment=true") || requestUrl.endsWith(
                    "portal.example/"
                ) || requestUrl.endsWith("portal.example"))&&
                !cancelTransactionCallback.isEnabled){
                finishWithBackAnimation()
                return true
            }
            try {
                // UPI links go to whichever installed app handles the scheme. If none does,
                // startActivity throws, the exception is printed, and the request falls through to
                // redirectOutside below, which tries ACTION_VIEW again and shows the snackbar.
                if (request?.url?.toString()?.startsWith("upi://pay?") == true) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = request.url
                    startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val url = request?.url

            // A null URL also passes this test, because null != false is true, so it gets the
            // default handling just like http and https URLs.
            if (url?.toString()?.startsWith("http") != false) {
                // continue loading within the WebView
                return super.shouldOverrideUrlLoading(view, request)
            }
            // let the system handle it
            if(redirectOutside(request?.url)) {
                finish()
            }
            return true
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the same size. It returns null when the view
     * has not been laid out yet (zero width or height). When the view has no background, the
     * canvas is filled with white first, so transparent areas come out white in the PNG.
     */
    private fun getBitmapFromView(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {

            return this@PaymentActivity.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }


        // Maps each requested web resource to Android runtime permissions: video capture uses
        // CompanyTypes.videoPermissions, audio capture uses audioPermissions, and anything else
        // adds none. On grant, the page gets every resource it asked for; on refusal, the whole
        // request is denied.
        override fun onPermissionRequest(request: PermissionRequest?) {
            request?.resources?.let { resources ->
                val permissions = resources.flatMapTo(ArrayList()) {
                    when (it) {
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> CompanyTypes.videoPermissions().toList()

                        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> CompanyTypes.audioPermissions().toList()
                        else -> emptyList()
                    }
                }
                permissionsDelegate.checkAndRequest(permissions.toTypedArray(), {
                    request.grant(request.resources)
                }, null, {
                    request.deny()
                })
            }
        }

        override fun onReceivedTitle(view: WebView?, newTitle: String?) {
            super.onReceivedTitle(view, newTitle)
            // Titles containing "http" become null, which clears the toolbar title instead of
            // showing that text.
            supportActionBar?.title = newTitle?.takeIf { !it.contains("http") }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells the WebView that filePathCallback will be answered later, by
            // one of the picker result callbacks or by the refusal branch in showFileChooser.
            showFileChooser(filePathCallback, fileChooserParams)
            return true
        }
    }

    /**
     * SSL error handlers waiting for the user's answer; onReceivedSslError adds to it, and either
     * dialog button empties it.
     */
    protected var errorHandlers = ArrayList<SslErrorHandler>()
        private set

    /**
     * Launched for MODE_OPEN_MULTIPLE. The contract returns a list, empty when the user cancels,
     * so the page always gets an array. Clearing both fields afterwards means a later chooser
     * starts with fresh state.
     */
    private val multipleFilePicker =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            filePathCallback?.onReceiveValue(uris.toTypedArray())
            filePathCallback = null
            lastFileChooserParams = null
        }

    private fun initializeWidgets() {
        // The review request and the share run independently. The share chooser starts at once,
        // while the review flow launches only if requestReviewFlow completes successfully.
        binding.actionButton.setOnClickListener {
            val reviewManager = ReviewManagerFactory.create(this)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val flow = reviewManager.launchReviewFlow(
                        this,
                        request.result
                    )
                    flow.addOnCompleteListener { flowTask ->
                        Logger.debugWithTag("Rated", Gson().toJson(flowTask))
                    }
                }
            }
            // If the view has not been laid out or the file cannot be written, the Uri is null and
            // shareImageUri does nothing.
            shareImageUri(
                saveImage(
                    getBitmapFromView(
                        binding.contentLayout,

                        )
                )
            )
        }


    }

    /**
     * Multiple-window support plus JavaScript-opened windows let window.open reach onCreateWindow.
     * Third-party cookies are accepted for this WebView.
     */
    private fun loadPaymentWebForm(data: SubmitResponse?) {
        binding.webView.apply {
            visibility = View.VISIBLE
            settings.apply {
                javaScriptEnabled = true
                setSupportMultipleWindows(true)
                builtInZoomControls = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                domStorageEnabled = true
            }
            webViewClient = myWebViewClient
            webChromeClient = this@PaymentActivity.webChromeClient
            setDownloadListener(downloadListener)
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }

        // The URL comes from the payment_url extra first, then from HtmlFormData.getPaymentUrl on
        // data. If both are missing, the error is recorded to Crashlytics, finish is requested and
        // an empty string is used.
        val url = paymentUrl ?: if (data != null) {
            HtmlFormData.getPaymentUrl(
                data
            )
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("Both Payment URL and SubmitResponse are null."))
            finish()
            ""
        }
        binding.webView.loadUrl(url!!)
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var lastFileChooserParams: WebChromeClient.FileChooserParams? = null


    protected var isErrorDialogueShown = false
        private set


    internal fun loadFromLocalIpDelayed(request: WebResourceRequest?) {
        AppUtils.runTask {
            val globalData = getApplication() as? GlobalData ?: return@runTask
            if (globalData.localIp.isNullOrBlank()) {
                showSnackBar(binding.root, "Cannot Load URL from localhost")
            } else {
                val ip = globalData.localIp!!.split(":").getOrNull(1)
                if (ip.isNullOrBlank()) {
                    return@runTask
                }
                // The retry waits 500 ms; load checks the activity again because it may have
                // finished during the wait.
                binding.webView.postDelayed({ load(request, ip) }, 500)
            }
        }
    }

    private fun load(request: WebResourceRequest?, ip: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Replacing "//localhost" rather than just "localhost" keeps the scheme and the port
        // unchanged.
        binding.webView.loadUrl(request?.url?.toString()?.replace("//localhost", ip) ?: "")
    }

    /**
     * Builds a WebView for each window.open or target=_blank request and shows it in a plain
     * Dialog. It shares the main clients and download listener, so completion and redirect rules
     * apply there too. Unlike the main view, it uses LOAD_NO_CACHE. The new WebView goes back
     * through the WebViewTransport in resultMsg, and sendToTarget lets the engine load the popup
     * into it.
     */
    fun onCreateWindow(

        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val dialogWebView = WebView(this)
        dialogWebView.settings.apply {
            javaScriptEnabled = true
            setSupportMultipleWindows(true)
            builtInZoomControls = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE

            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        dialogWebView.webViewClient = myWebViewClient
        val webViewPopup = Dialog(this@PaymentActivity)
        webViewPopup.setContentView(dialogWebView)
        webViewPopup.show()
        dialogWebView.webChromeClient = this.webChromeClient
        dialogWebView.setDownloadListener(downloadListener)
        dialogWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(dialogWebView, true)
        // If the message is null or carries no transport, no WebView is linked, yet true is still
        // returned.
        val transport = resultMsg?.obj
        if (transport is WebView.WebViewTransport) {
            transport.webView = dialogWebView
        }
        resultMsg?.sendToTarget()
        return true
    }

    /**
     * Returns true only when an outside activity was started; shouldOverrideUrlLoading finishes
     * the activity in that case.
     */
    internal fun redirectOutside(uri: Uri?): Boolean {
        uri ?: return false
        val url = uri.toString()
        try {
            if (url.startsWith("intent://")) {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    ?: throw IllegalArgumentException()
                // Adding CATEGORY_BROWSABLE and clearing component and selector limits the parsed
                // intent to activities that accept browsable links, not a specific component named
                // in the URL.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                val resol =
                    packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // An http(s) browser_fallback_url wins over a resolvable app. It loads inside the
                // WebView and the method returns false, so the activity stays open. With no
                // fallback and no resolving activity, the throw leads to the snackbar.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")

                if (fallbackUrl != null && fallbackUrl.startsWith("http")) {
                    binding.webView.loadUrl(fallbackUrl)
                } else if (resol != null) {

                    startActivity(intent)
                    return true
                } else {
                    throw IllegalArgumentException()
                }
            } else {
                // Any other non-http scheme (tel:, mailto: and so on) opens with ACTION_VIEW; if
                // no app handles it, startActivity throws, the snackbar shows and false is
                // returned.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                startActivity(intent)
                return true
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showSnackBar(
                (binding.root),
                "Oops!! Something went wrong, Please try opening this link in Google Chrome"
            )
        }
        return false
    }

    /**
     * Stores the callback and params before the permission check, because openFilePicker reads
     * lastFileChooserParams after the grant arrives.
     */
    internal fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        this.filePathCallback = filePathCallback
        this.lastFileChooserParams = fileChooserParams
        val permissions = CompanyTypes.permissions()
        permissionsDelegate.checkAndRequest(permissions, {
            openFilePicker()
        }, null, {
            // Refused, no file is picked: the page's chooser is answered with none, so its file
            // input can open again.
            this.filePathCallback?.onReceiveValue(null)
            this.filePathCallback = null
            lastFileChooserParams = null
        })
    }

    /**
     * Picker for single-open and save modes. RESULT_OK with a data URI answers with that one URI;
     * any other result code answers with an empty array.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let { uri ->
                    filePathCallback?.onReceiveValue(arrayOf(uri))
                    filePathCallback = null
                    lastFileChooserParams = null
                }
            } else {
                filePathCallback?.onReceiveValue(emptyArray())
                filePathCallback = null
                lastFileChooserParams = null
            }
        }

    private fun openFilePicker() {
        try {
            val fileChooserParams = lastFileChooserParams ?: return
            when (fileChooserParams.mode) {
                WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE -> multipleFilePicker.launch(
                    fileChooserParams.acceptTypes[0].nullIfBlank() ?: "*/*"
                )

                WebChromeClient.FileChooserParams.MODE_OPEN, WebChromeClient.FileChooserParams.MODE_SAVE -> {
                    val intent =
                        Intent.createChooser(fileChooserParams.createIntent(), "Choose File")
                    filePickerLauncher.launch(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * binding is lateinit, so every other method that touches it depends on this having run first.
     */
    override fun initializeBinding() {
        binding = WebViewBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Order matters: widgets, then extras, then the page load or the offline message, then the
     * back callback, which is tied to this activity's lifecycle.
     */
    override fun init() {
        initializeWidgets()
        if (intent.extras != null) {
            paymentData = intent.getParcelableExtra("paymentData")
            paymentUrl = intent.getStringExtra("payment_url")
            intent.getStringExtra("title")?.let {
                title = it
            }
        }

        if (NetworkChecker.isNetworkAvailable(this)) {
            loadPaymentWebForm(paymentData)
        } else {
            binding.footer.progressBar.visibility = View.GONE
            binding.webView.visibility = View.GONE
            binding.header.messageText.visibility = View.VISIBLE
            binding.header.messageText.text = getString(R.string.no_internet_paymentprocess_message)
        }
        PdfStorageHelper.setAttemptCount(0)
        onBackPressedDispatcher.addCallback(this, cancelTransactionCallback)



    }

    /**
     * Sets the flag even when no dialog can be shown, so later SSL errors only queue handlers.
     * Both buttons empty errorHandlers and reset the flag, so a later error can show the dialog
     * again.
     */
    protected fun showSslErrorDialogue() {
        isErrorDialogueShown = true
        if (isFinishing || isDestroyed) {
            return
        }
        IconAlertDialog(this).apply {
            setMessage("You are moving to unsecured network, do you wish to continue?")
            setPositiveButton("continue") { dialogInterface: DialogInterface?, i: Int ->
                if (errorHandlers.size > 0) {
                    for (h in errorHandlers) {
                        h.cancel()
                    }
                    errorHandlers.clear()
                }
                isErrorDialogueShown = false
            }
            setNegativeButton("cancel") { dialogInterface: DialogInterface?, i: Int ->
                if (errorHandlers.size > 0) {
                    for (h in errorHandlers) {
                        h.cancel()
                    }
                    errorHandlers.clear()
                }
                isErrorDialogueShown = false
            }
        }.create().show()
    }


    /**
     * Writes the bitmap as a PNG under cacheDir/images and returns a content Uri from FileProvider
     * with authority "$packageName.provider". PNG is lossless, so the quality value 90 has no
     * effect. An IOException is logged and returns null.
     */
    private fun saveImage(bitmap: Bitmap?): Uri? {
        if (bitmap == null) {
            return null
        }
        var uri: Uri? = null
        val imagesFolder = File(cacheDir, "images")
        try {
            imagesFolder.mkdirs() // don't forget to make the directory
            val file = File(imagesFolder, "pos_thank_you_image.png")
            val stream = FileOutputStream(file) // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
            stream.close()
            uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        } catch (e: IOException) {
            Logger.debugWithTag(TAG, "IOException while trying to write file for sharing: " + e.message)
        }
        return uri
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the FileProvider content Uri.
     */
    private fun shareImageUri(uri: Uri?) {
        if (uri == null) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/png"
        startActivity(Intent.createChooser(intent, "Share Thank You Note"))
    }

    override fun getStatusBarColor() = Color.TRANSPARENT

    /**
     * Gives the initial toolbar text; onReceivedTitle later replaces the action bar title with
     * each page's title.
     */
    override fun getToolbarTitle(): String {
        return title
    }

    companion object
}
