/*
 * Hosts a web feedback form in a WebView, driven by the form URL, id, name and cancellable flag
 * passed in the launching Intent. onCreate reads those extras and sets up the toolbar, then
 * loadWebPage configures the main WebView, loads the URL and installs a chrome client that opens
 * popup windows in dialogs, plus the shared page client. When a navigation URL contains
 * "thankyou", the page client plays two confetti bursts and onSuccess marks the survey as filled,
 * finishing once the request leaves LOADING. SSL errors queue their handlers behind a single
 * prompt, and popupDialogs lets onDestroy dismiss any open popups.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import resource.Resource
import app.dialogs.IconAlertDialog
import com.plattysoft.leonids.ParticleSystem as ConfettiBuilder
import app.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
open class FeedbackActivity : Hilt_FeedbackActivity() {
    private lateinit var webView: WebView
    private var feedbackUrl: String? = null
    private var formId: String? = null
    /**
     * Defaults to false when the extra is absent; false hides the up arrow, makes it do nothing
     * and swallows back presses.
     */
    private var cancellable = false
    private lateinit var progressBar: ProgressBar
    private var formName: String? = null
    private lateinit var noDataFound: TextView
    /**
     * Handlers from onReceivedSslError that wait on the shared dialog; both dialog buttons resolve
     * every queued handler and empty the list.
     */
    private var errorHandlers = ArrayList<SslErrorHandler>()
    /**
     * True from showSslErrorDialogue until a button is pressed; while true, new SSL errors are
     * only queued, so several errors share one prompt.
     */
    private var isErrorDialogueShown = false
    private var success = false
    /**
     * Open popup dialogs; entries are added in onCreateWindow and removed by each dialog's dismiss
     * listener.
     */
    private val popupDialogs = ArrayList<Dialog>()
    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Must run after setContentView and before loadWebPage or the no-data branch, since both touch
     * these lateinit views.
     */
    private fun initializeWidgets() {
        progressBar = findViewById(R.id.progressBar)
        noDataFound = findViewById(R.id.noDataFound)
        webView = findViewById(R.id.webView)
    }

    private fun loadWebPage() {
        webView.setVisibility(View.VISIBLE)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setSupportMultipleWindows(true)
        webView.getSettings().setBuiltInZoomControls(true)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webView.getSettings().setAllowFileAccess(true)
        webView.getSettings().setDomStorageEnabled(true)
        // The non-null assertion relies on onCreate calling loadWebPage only when feedbackUrl is
        // non-null.
        webView.loadUrl(feedbackUrl!!)
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        webView.setWebChromeClient(object : WebChromeClient() {
            // Builds a child WebView with the same settings and hands it to the requesting page
            // through the WebViewTransport in resultMsg; returning true reports that a window was
            // created.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // Popup windows open in a dialog hosting a new WebView
                val webView = WebView(this@FeedbackActivity)
                val settings = webView.settings
                settings.javaScriptEnabled = true
                settings.setSupportMultipleWindows(true)
                settings.builtInZoomControls = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.allowFileAccess = true
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                // Popups get the page client too, so "thankyou" detection and SSL handling also
                // apply inside them.
                webView.setWebViewClient(webViewClient)
                val dialog = Dialog(this@FeedbackActivity)
                dialog.setContentView(webView)
                // Dismissal, from the user or from onCloseWindow, drops the dialog from the list
                // and destroys its child WebView.
                dialog.setOnDismissListener {
                    popupDialogs.remove(dialog)
                    webView.destroy()
                }
                popupDialogs.add(dialog)
                dialog.show()
                webView.setWebChromeClient(object : WebChromeClient() {
                    override fun onCloseWindow(window: WebView) {
                        dialog.dismiss()
                    }
                })
                // Downloads are handed to whatever app handles ACTION_VIEW for the URL;
                // startActivity throws ActivityNotFoundException if none does.
                webView.setDownloadListener(DownloadListener { url, _, _, _, _ ->
                    val i = Intent(Intent.ACTION_VIEW)
                    i.setData(Uri.parse(url))
                    startActivity(i)
                })
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                (resultMsg.obj as WebViewTransport).setWebView(webView)
                resultMsg.sendToTarget()
                return true
            }
        })
        webView.setWebViewClient(webViewClient)
        webView.setDownloadListener(DownloadListener { url, _, _, _, _ ->
            val i = Intent(Intent.ACTION_VIEW)
            i.setData(Uri.parse(url))
            startActivity(i)
        })
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Each read builds a new client object, so the main WebView and every popup get separate
     * instances with identical behaviour.
     */
    val webViewClient: WebViewClient
        get() = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                Logger.debug("PG_loaded : $url")
                findViewById<View>(R.id.progressBar).setVisibility(View.GONE)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.debug("PG_Started : $url")
                val progressBar = findViewById<View>(R.id.progressBar)
                progressBar?.visibility = View.VISIBLE

                // Catches loads that don't pass through shouldOverrideUrlLoading, such as the
                // initial loadUrl; a URL like ".../thankyou.html" starts the confetti and calls
                // onSuccess straight away.
                if (url != null && url.contains("thankyou")){
                    startFireworkAnimation()
                    onSuccess()
                }
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                Logger.debug("error 1 : " + error?.certificate)
                Logger.debug("error 2 : " + error?.url)
                Logger.debug("error 3 : " + error?.primaryError)
                // The page load stays pending until the dialog cancels this handler.
                errorHandlers.add(handler!!)
                if (!isErrorDialogueShown) showSslErrorDialogue()
            }
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true keeps the thank-you page from loading. onSuccess waits 1000 ms,
                // and lifecycleScope drops that call if the activity is destroyed first.
                if (request?.url?.toString()?.contains("thankyou") == true){
                    startFireworkAnimation()
                    lifecycleScope.launch{
                        delay(1000L)
                        withContext(Dispatchers.Main){
                            onSuccess()
                        }
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

    /**
     * Extras are read before the toolbar and back handling, because both depend on cancellable and
     * formName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        success = false
        val toolbar = findViewById<Toolbar>(R.id.crLoanInsToolBar)
        setSupportActionBar(toolbar)
        formName = intent.getStringExtra("form_name")
        feedbackUrl = intent.getStringExtra("feedback_url")
        formId = intent.getStringExtra("form_id")
        cancellable = intent.getBooleanExtra("cancellable", false)
        if (!cancellable) {
            // Swallow back presses when the form can't be cancelled
            this.onBackPressedDispatcher.addCallback(null) { }
        }
        Log.e("URL----->>", if (feedbackUrl != null) feedbackUrl.toString() else "")
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(cancellable)
            ab.setDisplayShowHomeEnabled(cancellable)
            ab.setTitle("FEEDBACK")
            if (formName != null) ab.setSubtitle(formName)
            setToolBar()
        }
        initializeWidgets()
        // A missing URL hides the progress bar and WebView and shows the no-data text instead.
        if (feedbackUrl != null) loadWebPage() else {
            progressBar.visibility = View.GONE
            webView.visibility = View.GONE
            noDataFound.visibility = View.VISIBLE
            noDataFound.setText(getString(R.string.message_no_data_found))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Returns true even when not cancellable, so the home press is consumed and ignored.
        if (id == android.R.id.home) {
            if (cancellable)
            {
                startBackAnimation(this)
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any status other than LOADING, success or error, dismisses the spinner and finishes; formId
     * is null if the extra was missing.
     */
    fun onSuccess() {
        userViewModel.markSurveyAsFilled(GlobalData.getInstance().getUserId(), formId).observe(this) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {
                    dismissActivitySpinner()
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Iterates a copy because each dismissal's listener removes its dialog from popupDialogs.
        ArrayList(popupDialogs).forEach { it.dismiss() }
        super.onDestroy()
    }

    /**
     * The flag is set before the finishing check, so if the activity is finishing, no dialog
     * appears and later errors keep queueing.
     */
    protected open fun showSslErrorDialogue() {
        isErrorDialogueShown = true
        if (!isFinishing && !isDestroyed) {
            val dlg = IconAlertDialog(this)
            dlg.setMessage("You are moving to unsecured network, do you wish to continue?")
            // Both buttons cancel every queued handler, clear the list and reset the flag, so the
            // next SSL error opens a fresh prompt.
            dlg.setPositiveButton("continue") { dialog: DialogInterface?, which: Int ->
                if (errorHandlers.size > 0) {
                    for (handler in errorHandlers) {
                        handler.cancel()
                    }
                    errorHandlers.clear()
                }
                isErrorDialogueShown = false
            }
            dlg.setNegativeButton("cancel") { dialog: DialogInterface?, which: Int ->
                if (errorHandlers.size > 0) {
                    for (handler in errorHandlers) {
                        handler.cancel()
                    }
                    errorHandlers.clear()
                }
                isErrorDialogueShown = false
            }
            dlg.create().show()
        }
    }

    /**
     * Each burst emits 50 particles at once from its own anchor view, with a 2500 ms lifetime and
     * fade. The angle ranges, 90–180 and 0–90 degrees, sit side by side, so together the two
     * bursts fan across a half circle.
     */
    protected fun startFireworkAnimation() { // Firework 1
        ConfettiBuilder(this, 80, R.drawable.ic_confetti, 2500L)
            .setSpeedModuleAndAngleRange(0f, 0.3F, 90, 180)
            .setAcceleration(0.00005F, 90)
            .setFadeOut(2500L)
            .oneShot(findViewById(R.id.centerPoint), 50)
        ConfettiBuilder(this, 80, R.drawable.ic_confetti_2, 2500L)
            .setSpeedModuleAndAngleRange(0F, 0.3F, 0, 90)
            .setAcceleration(0.00005F, 90)
            .setFadeOut(2500L)
            .oneShot(findViewById(R.id.centerPoint_2), 50)
    }
}
