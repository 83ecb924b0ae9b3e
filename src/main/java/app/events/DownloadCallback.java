package app.events;

/**
 * Asked by a list to download a row's document: its url, the id it belongs to and the name to
 * save it under.
 */
public interface DownloadCallback {

    void onDownload(String url, String id, String name);

    default void downloadPolicy(String url, String id, String name) {
        onDownload(url, id, name);
    }
}
