/*
 * Click handler that passes the first quotation's cashless claim URL to the callback, or an empty
 * string when there is no first group or quotation.
 */
package app.quote.ui

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

private class CashlessClaimUrlAction(
    private val onCashlessClaim: (String) -> Unit,
    private val items: List<List<VendorQuotation>>
) : () -> Unit {
    override fun invoke() {
        onCashlessClaim(items.getOrNull(0)?.getOrNull(0)?.cashlessClaimUrl ?: "")
    }
}
