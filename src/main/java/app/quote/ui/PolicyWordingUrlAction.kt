/*
 * Click handler that passes the first quotation's policy wording URL and the label "Policy
 * Wording" to onOpenUrl. An empty list sends an empty URL.
 */
package app.quote.ui

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

private class PolicyWordingUrlAction(
    private val onOpenUrl: (String, String) -> Unit,
    private val quotations: List<VendorQuotation>
) : () -> Unit {
    override fun invoke() {
        onOpenUrl(quotations.getOrNull(0)?.policy_wording_url ?: "", "Policy Wording")
    }
}
