/*
 * Callbacks for document item, additional item and open clicks, each given a position.
 */
package app.documents;

public interface DocumentActionListener {
    void onAdditionalDocumentItemClicked(int position);

    void onDocumentItemClicked(int position);

    void onDocumentOpenClicked(int position);
}
