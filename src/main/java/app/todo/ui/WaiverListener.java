/*
 * Single callback giving a coverage string, a VendorQuotation and its int position.
 */
package app.todo.ui;

import in.drarovia.quickinsure.model.quotation.VendorQuotation;

public interface WaiverListener {
    void onVendorQuotationSelected(String coverage,VendorQuotation q,int pos);
}
