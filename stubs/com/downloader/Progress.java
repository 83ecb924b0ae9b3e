// Stand-in for PRDownloader (com.downloader of com.mindorks.android:prdownloader), which the registry does not serve.
// The bytes downloaded so far and the total the server announced (-1 when it gave none).
package com.downloader;

public final class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
