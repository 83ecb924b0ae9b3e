/*
 * Shows a payment page in a WebView and turns what that page reports into an activity result for
 * the caller. onCreate checks the network, reads access_key and pay_mode from the intent extras,
 * validates them, registers the PwePayStatus JavaScript bridge and loads the page for that key.
 * While the page runs, PaymentWebViewClient records the current URL and sends gateway, UPI and
 * intent links to other apps. The bridge accepts status JSON only while that URL has the same
 * scheme, host and port as baseUrl. Each finish goes through finishWithResult, which puts a result
 * string and a JSON payload on the result Intent.
 */
package com.mellalix.payment.kit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import constants.PweConstants;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ApiClient;
import sdk.ApiService;

public class PWECheckoutActivity extends AppCompatActivity {

    WebView webView;
    String accessKey = "";
    /**
     * Stays production when the intent has no pay_mode extra. validateParams accepts only prod,
     * production, test or dev.
     */
    String payMode = "production";
    /**
     * Replaced in loadPaymentPage by the URL resolved from payMode; isPaymentOrigin and
     * fetchFinalResponse read it after that.
     */
    String baseUrl = PweConstants.DEFAULT_BASE_URL;
    /**
     * Set when the first page finishes and never cleared; until then, back press always opens the
     * cancel dialog.
     */
    boolean pageLoaded = false;

    private PweUtils helper;
    /**
     * Filled by validateParams and readIntentParams, and shown by the retry dialog that onCreate
     * opens.
     */
    private String errorTitle = "";
    private String errorMessage = "";

    /**
     * Written by extractUpiUrl as a side effect and read right after it in the intent branch of
     * shouldOverrideUrlLoading.
     */
    private String upiPackageName = "";
    private String lastResponse = "";
    /**
     * Written on the UI thread when a page starts and read by the bridge methods, which the
     * WebView calls on its own background thread; volatile makes the latest page URL visible on
     * that thread.
     */
    private volatile String currentPageUrl = "";

    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before the page's scripts run, so bridge calls are checked against the page
            // now loading rather than the previous one.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoaded = true;
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                String url = request.getUrl().toString();
                // An empty URL is left to the WebView.
                if (PweUtils.isEmpty(url)) {
                    Log.e("Exception", "URL is null or empty.");
                    return false;
                }
                else if(isGatewayHost(url)){
                    try{
                        // The gateway host opens in an outside app through ACTION_VIEW.
                        // openExternalUrl turns a launch failure into a RuntimeException, which
                        // the catch below turns into false so the WebView loads the page itself.
                        openExternalUrl(url);
                        return true;
                    }
                    catch (Exception e){
                        Log.e("Exception", e.getMessage());
                        return false;
                    }
                }
                else if (url.startsWith("upi://")) {
                    // The package_name query value picks the target app; a null or empty value
                    // leads to a chooser.
                    String packageName = extractPackageName(url);
                    if (PweUtils.isEmpty(packageName)) {
                        openUpiApp(url, "");  // Open with chooser
                    } else {
                        openUpiApp(url, packageName);  // Open with specific app
                    }
                    return true; // Handled internally
                }
                else if(url.contains("&package_name=")){
                    // The match needs a preceding &, so a URL whose first query parameter (right
                    // after ?) is package_name skips this branch. If the value is empty, the URL
                    // falls through to the WebView.
                    String packageName = extractPackageName(url);
                    if (!PweUtils.isEmpty(packageName)){
                        openUpiApp(url, packageName);
                        return true;
                    }
                }
                else if (url.startsWith("intent")) {
                    String finalUrl = extractUpiUrl(url);
                    if (finalUrl != null) {
                        openUpiApp(finalUrl, upiPackageName);
                        return true;
                    } else {
                        Log.e("Exception", "Failed to extract UPI URL");
                    }
                }
                return false; // Let WebView handle other cases (e.g., https://)
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
                return false; // Default to WebView
            }
        }
    }

    // Extract the UPI URL and package name from the intent URL
    private String extractUpiUrl(String url) {
        try {
            String upiUrl = "";
            if (url.startsWith("intent")) {
                // Adding 9, the length of ;package=, moves to the first character of the package
                // name.
                int packageStart = url.lastIndexOf(";package=") + 9;
                int packageEnd = url.indexOf(";", packageStart);
                // If no later semicolon follows, the name runs to the end of the string.
                upiPackageName = url.substring(packageStart, packageEnd < 0 ? url.length() : packageEnd);
                // Drops the #Intent fragment and rewrites the intent scheme prefix to upi.
                upiUrl = url.split("#Intent")[0].replace("intent", "upi");
            }
            return upiUrl;
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            // A null return tells the caller extraction failed; it logs this and lets the WebView
            // load the URL.
            return null;
        }
    }

    // Extract package name from UPI URL
    private String extractPackageName(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Returns null when the parameter is absent. Android's Uri throws for non-hierarchical
            // URIs such as scheme:path, and the catch turns that into null as well.
            return uri.getQueryParameter("package_name");
        } catch (Exception e) {
            Log.e("Exception", "Error extracting package name: " + e.getMessage(), e);
            return null;
        }
    }

    private boolean isPaymentOrigin(String url) {
        try {
            if (PweUtils.isEmpty(url)) {
                return false;
            }
            Uri page = Uri.parse(url);
            Uri base = Uri.parse(baseUrl);
            return base.getHost() != null
                    && base.getHost().equalsIgnoreCase(page.getHost())
                    && base.getScheme() != null
                    && base.getScheme().equalsIgnoreCase(page.getScheme())
                    && base.getPort() == page.getPort();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * registerJsBridge exposes this class to page JavaScript under the name PwePayStatus. Its
     * methods run on a WebView background thread, not the UI thread.
     */
    public class PaymentJsBridge {
        @JavascriptInterface
        public void onResponse(String responseJson) {
            // Calls made while the current page is outside baseUrl's origin are ignored.
            if (!isPaymentOrigin(currentPageUrl)) {
                return;
            }
            try {
                // The JSON is parsed before anything is posted, so malformed JSON only prints a
                // stack trace and the activity stays open.
                final JSONObject data = new JSONObject(responseJson);

                // handleStatusResponse finishes the activity, so it is posted to the UI thread.
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                handleStatusResponse(data, responseJson);
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onErrorResponse(String responseaJson) {
            if (!isPaymentOrigin(currentPageUrl)) {
                return;
            }
            lastResponse = responseaJson;
            try {
                JSONObject errorResponseJson = new JSONObject(responseaJson);
                //Handle Error based on SUCCESS Key
                String successKey = errorResponseJson.optString("success");
                // optString returns an empty string for a missing key and the text of any other
                // value, so both JSON false and the string false match. Any other value leaves the
                // activity open.
                if (successKey.equals("false")) {
                    // These locals shadow the fields of the same names and are captured by the
                    // Runnable below.
                    String errorTitle =
                            optStringOrDefault(
                                    errorResponseJson, "description", "Transaction failed");
                    String errorMessage =
                            optStringOrDefault(
                                    errorResponseJson,
                                    "message",
                                    PweConstants.DEFAULT_ERROR_MESSAGE);
                    // Finishes the activity 3000 ms later rather than at once.
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    finishWithError(errorTitle, errorMessage, "trxn_not_allowed");
                                }
                            },
                            3000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isNull is true both for a missing key and for JSON null, and both give defaultValue. For
     * example, {message: null} yields the default, while {message: ""} yields an empty string.
     */
    public static String optStringOrDefault(
            JSONObject jsonObject, String key, String defaultValue) {
        return jsonObject.isNull(key) ? defaultValue : jsonObject.optString(key, defaultValue);
    }

    /**
     * Puts result under the extra result and the raw JSON under payment_response, sets statusCode
     * as the activity result code, then closes.
     */
    private void finishWithResult(String result, String responseJson, int statusCode) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("payment_response", responseJson);
        setResult(statusCode, intent);
        finish();
    }

    /**
     * Prefers success over status. getString coerces non-string values, so a boolean false becomes
     * the text false. When neither key exists, getString throws and the empty result falls to the
     * default case of handleStatusResponse.
     */
    private String getResultStatus(JSONObject response) {
        String result = "";
        try {
            result = response.has("success") ? response.getString("success") : response.getString("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void addJsInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    private void registerJsBridge() {
        addJsInterface(new PaymentJsBridge(), "PwePayStatus");
    }

    /**
     * Resolves baseUrl from payMode first, so this must run before any bridge callback or
     * fetchFinalResponse reads baseUrl. The URL is baseUrl/v2/pay/<accessKey> with
     * platform_identifier, os_version (as Android-<release>) and sdk_version added as encoded
     * query parameters.
     */
    private void loadPaymentPage(WebView webView, String accessKey) {
        String platform = PweUtils.platformIdentifier();
        baseUrl = helper.resolveBaseUrl(payMode);
        String osVersion = Build.VERSION.RELEASE;
        String url = Uri.parse(baseUrl + "/v2/pay/" + accessKey)
                .buildUpon()
                .appendQueryParameter("platform_identifier", platform)
                .appendQueryParameter("os_version", "Android-" + osVersion)
                .appendQueryParameter("sdk_version", "v2_12_24")
                .build()
                .toString();
        webView.loadUrl(url);
    }

    private boolean isGatewayHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            // Only an exact host match, ignoring case, counts. Subdomains do not match, and a null
            // host gives false.
            return "pay.example".equalsIgnoreCase(host);
        }
        catch (Exception e){
            Log.e("Exception", e.getMessage());
            return false;
        }
    }

    private void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            // Rethrown as unchecked so shouldOverrideUrlLoading can fall back to the WebView.
            throw new RuntimeException("Error: " + e.getMessage());
        }
    }

    /**
     * An empty package name opens a chooser titled Pay with...; otherwise the intent is pinned to
     * that app. If no app can take it, startActivity throws and the error is only logged. The
     * caller still returns true, so the WebView does not load the link either.
     */
    private void openUpiApp(String url, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (TextUtils.isEmpty(packageName)){
                Intent chooser = Intent.createChooser(intent, "Pay with...");
                startActivity(chooser);
            }
            else{
                intent.setPackage(packageName);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("Exception :",e.toString());
        }
    }

    /**
     * Always finishes as user_cancelled with RESULT_CANCELED. The payload is the final_response
     * value, or an empty string when the body is not JSON or lacks that key.
     */
    private void handleCancelled(String response) {
        String jsonData = "";
        try {
            JSONObject data = new JSONObject(response);
            String key = "final_response";
            jsonData = data.optString(key, "");
        } catch (JSONException e) {
            Log.e("Exception", e.getMessage());
        }
        finishWithResult("user_cancelled", jsonData, RESULT_CANCELED);
    }

    /**
     * Asks the web service under baseUrl for the final response for this accessKey. A successful
     * reply with a body finishes the activity as cancelled. An unsuccessful or empty reply only
     * shows a toast, and a network failure reopens the error dialog, whose action can try again.
     */
    private void fetchFinalResponse() {
        Call call;
        String webServiceUrl = baseUrl + "/webservice/";
        ApiService service = ApiClient.getClient(webServiceUrl).create(ApiService.class);
        call = service.fetchResponse(accessKey, 1, "");
        call.enqueue(
                new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonData = (String) response.body();
                            handleCancelled(jsonData);
                        } else {
                            Toast.makeText(PWECheckoutActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Log.e("Exception", t.getMessage());
                        showErrorDialog("Failed", "Please check your internet connection.");
                    }
                });
    }

    /**
     * Maps the page status to a result string. Only success and pending return -1 (RESULT_OK);
     * every other status returns RESULT_CANCELED. Matching is case-sensitive, so Success falls to
     * the default and becomes payment_failed, and the text false (from a success key) becomes
     * txn_session_timeout.
     */
    private void handleStatusResponse(JSONObject jsonData, String jsonString) {
        String transactionStatus = getResultStatus(jsonData);
        String status;
        int responseStatusCode = RESULT_CANCELED;
        switch (transactionStatus) {
            case "success":
                status = "payment_successfull";
                responseStatusCode = -1;
                break;
            case "failure":
                status = "payment_failed";
                break;
            case "failed":
                status = "payment_failed";
                break;
            case "pending":
                status = "payment_pending";
                responseStatusCode = -1;
                break;
            case "userCancelled":
                status = "user_cancelled";
                break;
            case "dropped":
                status = "user_cancelled";
                break;
            case "bounced":
                status = "trxn_not_allowed";
                break;
            case "false":
                status = "txn_session_timeout";
                break;
            default:
                status = "payment_failed";
                break;
        }
        finishWithResult(status, jsonString, responseStatusCode);
    }


    /**
     * Each failing check overwrites errorMessage, so when both checks fail the message names only
     * pay_mode. errorTitle is set even when every check passes.
     */
    private boolean validateParams() {
        errorTitle = "Invalid Parameter";
        boolean result = true;
        try {
            // A null accessKey throws on the first equals call and is caught below as the same
            // failure.
            if (accessKey.equals("") || accessKey.isEmpty() || accessKey == null) {
                result = false;
                errorMessage = " access_key ,";
            }
        } catch (Exception| Error e) {
            result = false;
            errorMessage = " access_key ,";
        }
        try {
            if (payMode == null || (!payMode.equals("prod") && !payMode.equals("production") && !payMode.equals("test") && !payMode.equals("dev"))) {
                result = false;
                errorMessage = " pay_mode ";
            }
        } catch (Exception | Error e) {
            result = false;
            errorMessage = " pay_mode ";
        }
        return result;
    }

    /**
     * Without extras the defaults stay, and the empty accessKey then fails validateParams. A
     * missing access_key becomes null, while a missing or null pay_mode keeps the current payMode.
     */
    private void readIntentParams() {
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        if (extras == null) return;

        try {
            accessKey = extras.getString("access_key");
            payMode = extras.getString("pay_mode", payMode);

            if (accessKey == null || accessKey.isEmpty()) {
                throw new IllegalArgumentException("access_key is null or empty");
            }

            if (!payMode.equals("prod") && !payMode.equals("production") && !payMode.equals("test") && !payMode.equals("dev")) {
                throw new IllegalArgumentException("Invalid pay_mode");
            }
        } catch (IllegalArgumentException e) {
            errorMessage = e.getMessage();
            // validateParams in onCreate rejects the same values and shows the retry dialog.
            Log.e("Exception", errorMessage);
        } catch (Exception |Error e) {
            errorMessage = "Unable to parse parameters: " + e.getMessage();
            // Other failures show the retry dialog at once, but onCreate still carries on and
            // validates afterwards.
            showRetryDialog(errorTitle,errorMessage, "retry_fail_error");
        }
    }

    /**
     * JavaScript must be enabled for the page and the PwePayStatus bridge to work. The long-click
     * listener returns true, which consumes long presses before the WebView handles them.
     */
    private void initViews() {
        webView = findViewById(sdk.ids.WEB_VIEW);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setHapticFeedbackEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
    }

    /**
     * The payload is a JSON object with error and error_msg; the error code becomes the result
     * string, and the result code is RESULT_CANCELED.
     */
    protected void finishWithError(String errorTitle, String errorMessage, String error) {
        JSONObject errorJSON = new JSONObject();
        try {
            errorJSON.put("error", errorTitle);
            errorJSON.put("error_msg", errorMessage);
        } catch (JSONException e) {

        }
        finishWithResult(error, errorJSON.toString(), RESULT_CANCELED);
    }

    @Override
    public void onBackPressed() {
        // Once a page has loaded, back press goes back through WebView history when it can;
        // otherwise it asks the user to confirm cancelling.
        if (pageLoaded && webView.canGoBack()) {
            webView.goBack();
        } else {
            showErrorDialog("Cancel Transaction", "Are you sure you want to cancel this transaction?");
        }
    }

    /**
     * The dialog cannot be cancelled, and its button finishes with the given title, message and
     * error code. If the dialog cannot be shown, the activity finishes at once with
     * error_server_error instead. The texts are set after show, on views found in the inflated
     * layout.
     */
    protected void showRetryDialog(final String errorTitle, final String errorMessage, final String error) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(this, sdk.styles.DIALOG_THEME);
        View dialog_layout =
                LayoutInflater.from(this).inflate(sdk.layouts.ERROR_DIALOG, null);
        builder.setView(dialog_layout);
        builder.setCancelable(false);
        final TextView title = (TextView) dialog_layout.findViewById(sdk.ids.TITLE);
        final TextView message = (TextView) dialog_layout.findViewById(sdk.ids.MESSAGE);
        final Button button = (Button) dialog_layout.findViewById(sdk.ids.BUTTON);
        final TextView action = (TextView) dialog_layout.findViewById(sdk.ids.ACTION_TEXT);
        button.setText("Try Again");
        action.setVisibility(View.INVISIBLE);
        final AlertDialog dialog;
        try {
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            finishWithError(PweConstants.ERROR_TITLE, PweConstants.DEFAULT_ERROR_MESSAGE, "error_server_error");
            return;
        }
        title.setText(errorTitle);
        message.setText(errorMessage);
        button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithError(errorTitle, errorMessage, error);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Unlike showRetryDialog, the button only dismisses the dialog and leaves the payment page
     * open. The underlined action text fetches the final response, which finishes the activity as
     * cancelled when the service answers.
     */
    protected void showErrorDialog(final String errorTitle, final String errorMessage) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, sdk.styles.DIALOG_THEME);
        View dialog_layout = LayoutInflater.from(this).inflate(sdk.layouts.ERROR_DIALOG, null);
        builder.setView(dialog_layout);
        builder.setCancelable(false);
        final TextView title = (TextView) dialog_layout.findViewById(sdk.ids.TITLE);
        final TextView message = (TextView) dialog_layout.findViewById(sdk.ids.MESSAGE);
        final Button button = (Button) dialog_layout.findViewById(sdk.ids.BUTTON);
        final TextView action = (TextView) dialog_layout.findViewById(sdk.ids.ACTION_TEXT);
        action.setPaintFlags(action.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final AlertDialog dialog;
        try {
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            finishWithError(PweConstants.ERROR_TITLE, PweConstants.DEFAULT_ERROR_MESSAGE, "error_server_error");
            return;
        }
        title.setText(errorTitle);
        message.setText(errorMessage);
        button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchFinalResponse();
                dialog.dismiss();
            }
        });
    }

    /**
     * The order of steps matters. The WebView must exist before its clients are set, the intent
     * params are read before validation, and the bridge is added before the page loads so that
     * page can reach it. Without a network, the retry dialog is shown and the WebView is never set
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(sdk.layouts.ACTIVITY_CHECKOUT);
        helper = new PweUtils(PWECheckoutActivity.this);
        if (PweUtils.isNetworkAvailable(PWECheckoutActivity.this)) {
            initViews();
            readIntentParams();
            // Set WebChromeClient to swallow console messages
            webView.setWebChromeClient(
                    new WebChromeClient() {
                        @Override
                        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                            String consoleLog = consoleMessage.message().toString();
                            // Returning true marks every console message as handled.
                            return true;
                        }
                    });
            PaymentWebViewClient webClient = new PaymentWebViewClient();
            webView.setWebViewClient(webClient);
            if (validateParams()) {
                registerJsBridge();
                loadPaymentPage(webView,accessKey);
            } else {
                showRetryDialog(errorTitle, errorMessage, "retry_fail_error");
            }
        } else {
            showRetryDialog(PweConstants.ERROR_TITLE, PweConstants.ERROR_UNSUPPORTED_MESSAGE, "error_server_error");
        }
    }
}
