/*
 * Four callbacks: an item click with its list entry and a position given as a String, a payment
 * request by id, opening a file from a URL, and deletion by id and position.
 */
package app.todo.ui;

import in.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList;

public interface ComprehensiveQuotationListener {
    void onItemClick(
            ComprehensiveQuotationIndexList comprehensiveQuotationIndexList,String Position);
    void sendPaymentRequest
            (String cqId);

    void openFilePDF(String url, String comprehensiveQuotationId);

    void deleteItem(String comprehensiveQuotationId, String position);

}
