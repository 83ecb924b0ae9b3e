/*
 * Builds a vendor quotation card body inside a Column: one row per quotation, then an optional
 * recommendation strip. A quotation with a non-blank failure reason becomes an error row; any
 * other quotation becomes a selectable product row whose check state is stored back on the
 * quotation. The strip gathers every quotation's tags, drops duplicates and shows them after a
 * fixed label. Selection rules stay with the caller through onSelectTags and onSelect.
 */
package app.quote.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.util3.joinNonBlank
import app.util3.toDisplayName
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

/**
 * onSelectTags receives a ref_id and returns the new selected state. onSelect runs separately on
 * the row's clickable action. modifier is applied only to the two texts of an error row.
 */
class VendorCardContent(
    private val quotations: List<VendorQuotation>,
    private val onSelectTags: (String) -> Boolean,
    private val onSelect: (VendorQuotation) -> Unit,
    private val modifier: Modifier
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(column: ColumnScope) {
        with(column) {
            quotations.forEach { quotation ->
                if (!quotation.failureReason.isNullOrBlank()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                imageVector = Icons.Default.Error,
                                contentDescription = "Error",
                                modifier = Modifier.height(24.dp).width(24.dp),
                                contentScale = ContentScale.FillHeight,
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.error)
                            )
                            Column {
                                // Null planName falls back to a fixed placeholder. This branch
                                // shows the raw name, while the success branch passes it through
                                // toDisplayName.
                                Text(
                                    text = quotation.planName ?: "Sample Plan",
                                    modifier = modifier.padding(horizontal = 8.dp),
                                    style = MaterialTheme.typography.labelMedium.copy(
                                        color = MaterialTheme.colorScheme.error
                                    )
                                )
                                Text(
                                    text = quotation.failureReason ?: "",
                                    modifier = modifier.padding(horizontal = 8.dp),
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        color = MaterialTheme.colorScheme.error
                                    )
                                )
                            }
                        }
                        HorizontalDivider(color = MaterialTheme.colorScheme.error)
                    }
                } else {
                    // A missing name falls back to the placeholder, and a missing premium detail
                    // or total gives 0.
                    QuotationProductWithPremium(
                        name = quotation.planName.toDisplayName() ?: "Sample Plan",
                        checkState = quotation.isSelected,
                        premium = quotation.premiumDetail?.total_premium?.toDouble() ?: 0,
                        onClick = {
                            quotation.ref_id.let {
                                // A click writes whatever onSelectTags returns for this ref_id
                                // into isSelected and returns that value, so the check state
                                // mirrors the caller's answer. For example, if the caller returns
                                // false, the row stays unchecked even though it was tapped.
                                quotation.isSelected = quotation.run {
                                    onSelectTags(quotation.ref_id)
                                }
                            }
                            quotation.isSelected
                        },
                        onClickable = { onSelect(quotation) },
                        modifier = Modifier.background(ColorPalette.cardBackground())
                    )
                }
            }
            // The first quotation's product_variant keys the cached tag text; it is null for an
            // empty list.
            val productVariant = quotations.firstOrNull()?.product_variant
            // The tag text is recomputed only when that variant changes, so a new list with the
            // same first variant keeps the old text.
            val tagsText = remember(productVariant) {
                // Any exception while collecting or joining tags gives null, which becomes an
                // empty string and hides the strip.
                runCatching {
                    // The HashSet drops repeated tags, and its order is not the order the tags
                    // appeared in. For example, [A, B] and [B, C] give {A, B, C}.
                    HashSet(ArrayList<String>().apply {
                        quotations.forEach {
                            addAll(it.tags)
                        }
                    }).joinNonBlank()
                }.getOrNull() ?: ""
            }
            if (tagsText.isNotBlank()) {
                // There are four evenly spaced stops: primary at 0, then the fixed color at one
                // third, two thirds and the end. So primary fades out over the first third and the
                // rest is solid.
                Row(
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    MaterialTheme.colorScheme.primary,
                                    Color(0xFF10BC85),
                                    Color(0xFF10BC85),
                                    Color(0xFF10BC85)
                                )
                            )
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Recommended for",
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 9.sp)
                    )
                    // weight(1f) gives the white tag box all the width left after the label.
                    Box(
                        modifier = Modifier
                            .background(Color.White)
                            .weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = tagsText,
                            modifier = Modifier
                                .padding(4.dp),
                            color = ColorPalette.tagTextColor(),
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp)
                        )
                    }
                }
            }
        }
    }
}
