/*
 * Shows a remote FAQ page inside a WebView with JavaScript, DOM storage and pop-up windows enabled
 * and caching turned off. A progress bar is shown when each page starts loading and hidden when it
 * finishes.
 */
package in.drarovia.quickinsure.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import in.drarovia.quickinsure.R;

public class FAQsActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;

    /**
     * Binds both views, configures the WebView and starts the load. The client is attached after
     * loadUrl, so its callbacks cover later pages.
     */
    private void bindViews() {
        progressBar = findViewById(R.id.faq_progress_bar);
        webView = findViewById(R.id.webview_faq);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is turned off while JavaScript and DOM storage stay on.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("http://portal.example/pos/faqs");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Each navigation is loaded again inside the same WebView rather than handed to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_faq);
        // Must follow setContentView, since bindViews looks up views from that layout.
        bindViews();
    }

    @Override
    protected int getStatusBarColor() {
        // Zero is returned instead of a colour resource id.
        return 0;
    }
}
