// Stand-in for PRDownloader (com.downloader of com.mindorks.android:prdownloader), which the registry does not serve.
// One download: start() fetches the URL on a thread of its own into dirPath/fileName (a server answer other than 2xx,
// a connection or a file error fails it) and calls the listeners on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each start runs the download on a new thread and takes its id from a counter. MPAndroidChart is
 * not involved here; PRDownloader itself queues the request on its own executor and derives the id
 * from url, dirPath and fileName, so the same target gets the same id.
 */
public final class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** This download is never paused, so the listener is only held. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    /** This download is never cancelled, so the listener is only held. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        int id = NEXT_ID.getAndIncrement();
        new Thread(() -> run(listener), "PRDownloader-" + id).start();
        return id;
    }

    private void run(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) mainHandler.post(onStartOrResumeListener::onStartOrResume);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) throw new java.io.IOException("HTTP " + code + " for " + url);
            long total = connection.getContentLengthLong();
            File dir = new File(dirPath);
            dir.mkdirs();
            File part = new File(dir, fileName + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            File target = new File(dir, fileName);
            if (!part.renameTo(target)) throw new java.io.IOException("cannot write " + target);
            if (listener != null) mainHandler.post(listener::onDownloadComplete);
        } catch (Exception e) {
            Log.w("PRDownloader", "download of " + url + " failed", e);
            if (listener != null) mainHandler.post(() -> listener.onError(new Error()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
