// Stand-in for PRDownloader (com.downloader of com.mindorks.android:prdownloader), which the registry does not serve.
// Handed to OnDownloadListener.onError when a download fails (the cause is logged under the tag PRDownloader).
package com.downloader;

public final class Error {

    public Error() {
    }
}
