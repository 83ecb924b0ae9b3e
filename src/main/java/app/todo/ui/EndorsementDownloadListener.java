/*
 * Callback with a type, id, text and position, plus a Runnable handed to the implementer.
 */
package app.todo.ui;

public interface EndorsementDownloadListener {
    void onDownloadEndorsement(String type, Integer endorsementId, String variantText, int position, Runnable callback);
}
