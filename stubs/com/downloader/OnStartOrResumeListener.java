// Stand-in for PRDownloader (com.downloader of com.mindorks.android:prdownloader), which the registry does not serve.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
