/*
 * Click handler that passes the first quotation's prospectus URL and the label "Prospectus" to
 * onOpenUrl. An empty list sends an empty URL.
 */
package app.quote.ui

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

private class ProspectusUrlAction(
    private val onOpenUrl: (String, String) -> Unit,
    private val quotations: List<VendorQuotation>
) : () -> Unit {
    override fun invoke() {
        onOpenUrl(quotations.getOrNull(0)?.prospectus_url ?: "", "Prospectus")
    }
}
