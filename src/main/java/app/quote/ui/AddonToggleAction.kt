/*
 * Flips a shared expanded flag on each call and copies the new value onto the first quotation's
 * addonOpen.
 */
package app.quote.ui

import androidx.compose.runtime.MutableState
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

private class AddonToggleAction(
    private val items: List<List<VendorQuotation>>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This runs before the flip below, so !expanded.value is the new value. items must hold at
        // least one group, but that group may be empty.
        items[0].getOrNull(0)?.addonOpen = !expanded.value
        expanded.value = !expanded.value
    }
}
