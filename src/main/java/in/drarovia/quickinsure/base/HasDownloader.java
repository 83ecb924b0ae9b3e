/*
 * Lets a class expose the DownloadController it holds to callers.
 */
package in.drarovia.quickinsure.base;

import app.download.DownloadController;

public interface HasDownloader {
    public DownloadController getDownloader();
}
