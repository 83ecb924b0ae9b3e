// Stand-in for PRDownloader (com.downloader of com.mindorks.android:prdownloader), which the registry does not serve.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
