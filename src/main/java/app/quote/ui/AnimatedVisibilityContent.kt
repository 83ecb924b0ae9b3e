/*
 * Content lambda for an animated visibility section. It lays out every quotation group after the
 * first as a HealthProductGroup in a full-width, top-aligned column. The link and URL callbacks
 * and the expanded flag pass straight through to each group, with highlight off and the divider
 * shown.
 */
package app.quote.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

private class AnimatedVisibilityContent(
    private val items: List<List<VendorQuotation>>,
    private val expanded: Boolean,
    private val onFirstLink: (String) -> Unit,
    private val onSecondLink: (String) -> Unit,
    private val onOpenUrl: (String, String) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first group is shown outside the expandable section, so it is skipped here.
            for (index in items.indices) {
                val list = items[index]
                // Index 0 is skipped, so with one group or none the column stays empty. For
                // example, three groups render groups 1 and 2, in list order.
                if (index != 0) {
                    HealthProductGroup(
                        items = list,
                        expanded = expanded,
                        onFirstLink = onFirstLink,
                        onSecondLink = onSecondLink,
                        onOpenUrl = onOpenUrl,
                        highlight = false,
                        showDivider = true
                    )
                }
            }
        }
    }
}
