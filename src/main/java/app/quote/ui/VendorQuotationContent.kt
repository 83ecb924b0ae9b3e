/*
 * Lays out a vendor header inside a ConstraintLayout: a logo, the vendor name, a product and
 * variant count, and an optional cashless-claim chip, split by thin outline-coloured spacers. The
 * vendor details come from the first variant of the first product, while the counts use the whole
 * nested list. One check on claimUrl decides both whether the chip is composed and what the count
 * text's end edge links to.
 */
package app.quote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

/**
 * Because this extends ConstraintLayoutScope, it can only be called inside a ConstraintLayout
 * body. Each inner list holds the variants of one product.
 */
@Composable
fun ConstraintLayoutScope.VendorQuotationContent(
    quotations: List<List<VendorQuotation>>,
    onCashlessClaimUrl: (String?) -> Unit
) {
    // Decoration
    val (vendorName, totalProducts, claimButton, headerRow, container, vendorLogo) = createRefs()

    // The chained getOrNull calls avoid index errors when either the outer list or the first inner
    // list is empty.
    val vendorBrandingLogo = quotations.getOrNull(0)?.getOrNull(0)?.vendor_logo ?: ""

    // Both dividers use this same thickness.
    val borderDim = 1.dp
    // Horizontal divider
    Spacer(
        modifier = Modifier
            .constrainAs(container) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the top divider across the parent's full width.
                width = Dimension.fillToConstraints
            }
            .height(borderDim)
            .background(color = MaterialTheme.colorScheme.outline)
    )
    // Vertical divider
    Spacer(
        modifier = Modifier
            .constrainAs(headerRow) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Linking both sides to the parent centres this full-height divider. The logo
                // fills the space to its left, and the text starts to its right.
                height = Dimension.fillToConstraints
            }
            .width(borderDim)
            .background(color = MaterialTheme.colorScheme.outline)
    )
    // Vendor Logo
    AsyncImage(
        vendorBrandingLogo,
        contentDescription = "Insurer Logo",
        modifier = Modifier
            .constrainAs(vendorLogo) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                // The logo is bounded by the parent's start and the vertical divider.
                end.linkTo(headerRow.start)
            },
        contentScale = ContentScale.Fit
    )

    val claimUrl = quotations.getOrNull(0)?.getOrNull(0)?.cashlessClaimUrl
    // Action
    if (!claimUrl.isNullOrBlank())
        // The click reads the URL again from quotations rather than reusing claimUrl. The chip's
        // label is empty.
        AssistChip(onClick = {
            onCashlessClaimUrl(quotations.getOrNull(0)?.getOrNull(0)?.cashlessClaimUrl)
        }, label = {}, modifier = Modifier.constrainAs(claimButton) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        })

    // Title
    Text(
        text = quotations.getOrNull(0)?.getOrNull(0)?.vendorName ?: "Sample Vendor",
        modifier = Modifier
            .constrainAs(vendorName) {
                top.linkTo(parent.top)
                start.linkTo(headerRow.end)
            },
        style = MaterialTheme.typography.titleSmall,
    )

    // For example, [[a, b], [c]] gives "Total 2 Products (3 Variants)": the outer size counts
    // products and the sum of inner sizes counts variants.
    Text(
        text = "Total ${quotations.size} Products (${quotations.sumOf { list -> list.size }} Variants)",
        modifier = Modifier
            .constrainAs(totalProducts) {
                top.linkTo(vendorName.bottom)
                start.linkTo(headerRow.end)
                // This uses the same condition as the chip, so the text only links to claimButton
                // when the chip has been composed; otherwise it ends at the parent.
                if (!claimUrl.isNullOrBlank()) end.linkTo(claimButton.start) else end.linkTo(parent.end)
            },
        style = MaterialTheme.typography.bodySmall,
    )
}
