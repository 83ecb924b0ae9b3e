package app.events

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

/**
 * Asked by the personal-accident quotes list to fetch the vendor data of a picked quotation.
 */
interface PAVendorDataListener {
    fun getPAVendorData(quotation: VendorQuotation)
}
