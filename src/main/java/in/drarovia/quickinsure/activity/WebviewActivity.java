/*
 * Hosts an in-app browser that loads a link passed in the launching intent, with a progress bar
 * during loads and a URL bar that reloads the page when tapped. When the chosen link contains the
 * portal base URL, loading waits until eight cookies are written. For each cookie, script run in
 * the WebView turns a value, mostly from the injected UserProvider, into an XOR-ed, URI-encoded
 * string, which is stored for the base URL. Every cookie callback increments a shared counter, and
 * the page loads once it reaches totalCookies; any other link loads at once.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

import app.dialogs.IconAlertDialog;
import in.drarovia.quickinsure.R;
import app.util.AppUtils;
import app.util.Logger;

import user.UserProvider;

public class WebviewActivity extends Hilt_WebviewActivity {

    /**
     * Candidate links are filled from intent extras in onCreate, and bindViews uses the last
     * non-empty one in the order webLink, KWebLink, EsecurePolicyLink; empty-string defaults keep
     * them non-null for isEmpty.
     */
    private String webLink = "";
    private String kWebLink = "";
    private String EsecurePolicyLink = "";
    public static String PRIVACY_POLICY = "https://portal.example/privacy-policy?header=none";
    @Inject
    UserProvider userProvider;
    private WebView webView;
    private ProgressBar progressBar;
    boolean firstPageLoad = true;
    /**
     * Counts cookie-write callbacks since bindViews reset it; loadIfAllCookiesAreAdded compares it
     * with totalCookies.
     */
    int addedCookieCount = 0;
    /**
     * Must match the eight encryptDataAndStoreInCookies calls in bindViews: a larger value leaves
     * the page unloaded, and a smaller one loads it early and again on each later callback.
     */
    int totalCookies = 8;



    /**
     * A null url leaves webLink empty in onCreate, and a null title falls back to the default
     * label.
     */
    public static Intent createWebviewIntent(Context context, String title, String subTitle, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subTitle);
        intent.putExtra("webLink", url);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        startBackAnimation(this);
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624153);
        final Toolbar mToolbar = findViewById(R.id.webView_layout_toolbar);
        setSupportActionBar(mToolbar);
        // setSupportActionBar must come first, or getSupportActionBar could return null here and
        // in the title calls below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setToolBar();

        final String title = getIntent().getStringExtra("title");
        final String subTitle = getIntent().getStringExtra("subtitle");
        getSupportActionBar().setTitle(title == null ? "POLICYDESK" : title);

        if (subTitle != null) {
            getSupportActionBar().setSubtitle(subTitle);
        }

        if (getIntent().getStringExtra("webLink") != null) {
            webLink = getIntent().getStringExtra("webLink");
        }
        if (getIntent().getStringExtra("KWebLink") != null)
            kWebLink = getIntent().getStringExtra("KWebLink");
        if (getIntent().getStringExtra("EsecurePolicyLink") != null)
            EsecurePolicyLink = getIntent().getStringExtra("EsecurePolicyLink");
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }

    private void bindViews() {
        // Later non-empty links overwrite earlier ones, so EsecurePolicyLink beats KWebLink, which
        // beats webLink; for example, webLink a with KWebLink b yields b.
        String webLink = "";
        if (!this.webLink.isEmpty())
            webLink = this.webLink;
        if (!kWebLink.isEmpty())
            webLink = kWebLink;
        if (!TextUtils.isEmpty(EsecurePolicyLink)) {
            webLink = EsecurePolicyLink;
        }
        progressBar = findViewById(R.id.webview_progress_bar);
        webView = findViewById(R.id.custom_webview);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled, and the cookie values below are produced by running script in
        // this WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new WebChromeClient());

        /**
         * Set Cookie
         */

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        Logger.debug("URL to load: " + webLink);

        // Reset before the cookie writes start, because each of their callbacks increments it.
        addedCookieCount = 0;
        final String baseUrl = getBaseUrl();
        // contains matches the base URL anywhere in the link, not only as a prefix; any other
        // link, including an empty one, goes straight to loadUrl.
        if (!TextUtils.isEmpty(webLink) && webLink.contains(baseUrl)) {
            // the page is loaded once all cookies are stored
            this.webLink = webLink;
            encryptDataAndStoreInCookies(cookieManager, "in_app", "true");
            encryptDataAndStoreInCookies(cookieManager, "username", userProvider.getUsername());
            encryptDataAndStoreInCookies(cookieManager, "id", userProvider.getUserId());
            encryptDataAndStoreInCookies(cookieManager, "email", userProvider.getEmail());
            encryptDataAndStoreInCookies(cookieManager, "user_api_key", userProvider.getApiKey());
            encryptDataAndStoreInCookies(cookieManager, "user_auth_token", userProvider.getAuthToken());
            encryptDataAndStoreInCookies(cookieManager, "user_refresh_token", userProvider.getRefreshToken());
            encryptDataAndStoreInCookies(cookieManager, "device_id", userProvider.getDeviceId());
        } else {
            webView.loadUrl(webLink);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getProgressBar(WebviewActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start writes its URL into the link bar and shows the progress bar,
                // which onPageFinished hides again.
                AppUtils.INSTANCE.runTask(() -> {
                    final TextView webviewLink = findViewById(R.id.webview_url);
                    webviewLink.setText(url);
                });
                getProgressBar(WebviewActivity.this).setVisibility(View.VISIBLE);
            }

            /**
             * Leaves connections with certificate errors to the platform's default handling
             */
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load every navigated URL itself instead of
                // handing it to another app.
                return false;
            }

        });

        AppUtils.INSTANCE.runTask(() -> {
            final TextView webviewLink = findViewById(R.id.webview_url);
            webviewLink.setVisibility(View.VISIBLE);
            webviewLink.setOnClickListener(view -> WebviewActivity.this.webView.reload());
        });

    }

    /**
     * This method sets the cookie manager data for each of the constant keys
     *
     * @param cookieManager
     */
    private void encryptDataAndStoreInCookies(final CookieManager cookieManager, final String cookieName, final String cookieValue) {
        // The key depends on AppUtils.INSTANCE.isAllowed() and is placed in the script text as it
        // is.
        final String secretKey =
                AppUtils.INSTANCE.isAllowed() ? "SECRET_KEY_PLACEHOLDER_1" : "SECRET_KEY_PLACEHOLDER_2";

        final String baseUrl = getBaseUrl();
        // The script JSON-stringifies the value, XORs each UTF-16 unit with the key unit at index
        // i modulo the key length, and URI-encodes the result. For example, cookieValue abc
        // becomes the five characters "abc" with their quotes, and those five are XOR-ed; a null
        // cookieValue becomes the text null through String.valueOf.
        final String currentPageJS =
                "function xorEncryptDecrypt(input) {\n" +
                        "  const secretKey = '" + secretKey + "';" +
                        "  let output = \"\";\n" +
                        "  for (let i = 0; i < input.length; i++) {\n" +
                        "    const inputCode = input.charCodeAt(i);\n" +
                        "    const secretCode = secretKey.charCodeAt(i % secretKey.length);\n" +
                        "    const xor = inputCode ^ secretCode;\n" +
                        "    output += String.fromCharCode(xor);\n" +
                        "  }\n" +
                        "  return output;\n" +
                        "};\n\n" +
                        "function encryptData(data) {\n" +
                        "  if (data !== undefined) {\n" +
                        "    const stringField = JSON.stringify(data);\n" +
                        "    return xorEncryptDecrypt(stringField);\n" +
                        "  }\n" +
                        "};\n\n" +
                        "encodeURIComponent(encryptData(" + JSONObject.quote(String.valueOf(cookieValue)) + "));";
        // The callback runs asynchronously with the result serialized as JSON, so the string
        // arrives wrapped in double quotes, and those quotes become part of the stored cookie.
        webView.evaluateJavascript(currentPageJS, value -> {
            Logger.error("Encrypted value stored for " + cookieName);
            // The Boolean from setCookie is ignored, so a failed write still counts toward
            // totalCookies.
            cookieManager.setCookie(baseUrl, cookieName + "=" + value, aBoolean -> loadIfAllCookiesAreAdded(webView, webLink));

        });
    }

    private String getBaseUrl() {
        // This one base URL decides whether cookies are needed and is also the URL they are set
        // for.
        return "https://portal.example";
    }

    static ProgressBar getProgressBar(final WebviewActivity webviewActivity) {
        return webviewActivity.progressBar;
    }

    /**
     * This loads the web url into the web-view when all the keys are added
     *
     * @param webView
     * @param webLink
     */
    private void loadIfAllCookiesAreAdded(WebView webView, String webLink) {
        // Runs once per cookie write; with totalCookies at 8, the eighth call loads the page.
        addedCookieCount++;
        if (addedCookieCount >= totalCookies) {
            webView.loadUrl(webLink);
        }
    }

    /**
     * The dialog buttons answer all queued SSL handlers at once, then clear the list and reset
     * this flag.
     */
    protected boolean isErrorDialogueShown = false;
    protected ArrayList<SslErrorHandler> errorHandlers = new ArrayList<>();

    /**
     * The flag is set before the lifecycle check, so a finishing or destroyed activity shows no
     * dialog yet keeps the flag true.
     */
    protected void showSslErrorDialogue() {
        isErrorDialogueShown = true;
        if (!isFinishing() && !isDestroyed()) {
            final AlertDialog.Builder dialog = new IconAlertDialog(this);
            dialog.setMessage("You are moving to unsecured network, do you wish to continue?");
            dialog.setPositiveButton("continue", (dialogInterface, i) -> {
                //ask for proceed
                if (errorHandlers.size() > 0) {
                    for (final SslErrorHandler errorHandler : errorHandlers) {
                        errorHandler.proceed();
                    }
                    errorHandlers.clear();
                }
                isErrorDialogueShown = false;
            });
            dialog.setNegativeButton("cancel", (dialogInterface, i) -> {
                //asked for cancel
                if (errorHandlers.size() > 0) {
                    for (final SslErrorHandler errorHandler : errorHandlers) {
                        errorHandler.cancel();
                    }
                    errorHandlers.clear();
                }
                isErrorDialogueShown = false;
            });
            AlertDialog customDialog = dialog.create();
            customDialog.show();
        }
    }
}
