/*
 * Orders quotations ascending by premiumDetail.total_premium through compareValues; a null
 * quotation throws from the !! checks.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

class QuotationPremiumComparator : Comparator<VendorQuotation?>{
    override fun compare(
        o1: VendorQuotation?,
        o2: VendorQuotation?
    ): Int {
        return compareValues(
            o1!!.premiumDetail.total_premium,
            o2!!.premiumDetail.total_premium
        )
    }
}
