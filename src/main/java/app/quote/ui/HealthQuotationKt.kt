/*
 * Renders insurance quotation results as Compose cards. HealthQuotationsCard takes a list of
 * product groups. It always shows the first group through HealthProductGroup and keeps the rest
 * behind an expand toggle. Each group lays out a title, an amount line, download chips and a card
 * of QuotationProductWithPremium rows, which use HorizontalRow for the name and premium pair.
 * Clicks for selection, comparison, hospitals and downloads all go out to caller lambdas; the
 * compare mark on a row is the Boolean that onCompareClicked returns. RequestOfflineQuoteCard and
 * ResetFilterCard are standalone clickable cards.
 */
package app.quote.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.AccentColor as accentColor
import app.theme.ThemeDimens.spacingSmall as defaultPadding
import app.theme.DividerColor as dividerColor
import app.theme.ThemeDimens.spacingLarge as largePadding
import app.util3.formatIndianNumber
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

/**
 * Draws one group of quotations in a ConstraintLayout. The title, amount line, offline badge and
 * failure state all come from the first element only, while every element is listed as its own
 * premium row inside an outlined card. When the first element's failureReason is non-blank, the
 * download chips are not composed and the title and amount lines stretch to the parent end. The
 * reward point text appears only while isMarked is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun HealthProductGroup(productGroup: List<VendorQuotation>, isMarked: Boolean, onProductClicked: (VendorQuotation) -> Unit, onCompareClicked: (VendorQuotation) -> Boolean, isCompared: (VendorQuotation) -> Boolean, onRequestDownload: (List<VendorQuotation>, String) -> Unit, highlighted: Boolean, modifier: Modifier = Modifier, showDivider: Boolean = false) {
    // The early return must come before productGroup[0] below, which would throw on an empty list.
    if (productGroup.isEmpty()) return
    val firstProduct = productGroup[0]
    val backgroundColor = if (highlighted) MaterialTheme.colorScheme.surfaceVariant else Color.White
    ConstraintLayout(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
        val (titleRef, sumInsuredRef, prospectusRef, policyWordingRef, cardRef, extraRef1, extraRef2, payoutRef, payoutSpacerRef, offlineRef, cardSpacerRef, dividerRef) = createRefs()
        if (showDivider) {
            // The divider is pinned to the top edge at 1dp high. HealthQuotationsCard sets
            // showDivider only for the groups after the first, so groups stacked in the expanded
            // column are separated.
            Spacer(modifier = Modifier.constrainAs(dividerRef) { top.linkTo(parent.top) }.height(1.dp).background(dividerColor))
        }
        // The offline badge sits at the right edge, vertically between the bottom of the Policy
        // Wording chip and the top of the product card, drawn at half opacity.
        if (productGroup.first().isIs_offline) {
            Image(
                painter = painterResource(id = R.drawable.ic_offline_plus),
                contentDescription = "Offline Product",
                modifier = Modifier.constrainAs(offlineRef) {
                    top.linkTo(policyWordingRef.bottom)
                    bottom.linkTo(cardRef.top)
                    end.linkTo(parent.end)
                },
                alpha = 0.5f,
            )
        }
        // The title falls back to "Sample Product" when nullIfBlank on product_variant yields
        // null.
        Text(
            firstProduct.product_variant.nullIfBlank() ?: "Sample Product",
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // With chips present, the title ends at the left edge of the Policy Wording chip
                // and fillToConstraints makes it wrap in that space. Without chips, it may use the
                // full width.
                end.linkTo(if (productGroup.first().failureReason.isNullOrBlank()) policyWordingRef.start else parent.end)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.titleSmall,
        )
        // The deductible takes precedence over the sum insured. A quote with deductible 50000 and
        // sum_insured 500000 shows the deductible line; with deductible 0 it shows the sum
        // insured. If both are zero or negative, the text is empty but the slot still sits under
        // the title.
        val sumInsuredText = when {
            firstProduct.deductible > 0.0 -> "Deductible " + stringResource(2132017495) + formatIndianNumber(firstProduct.deductible)
            firstProduct.sum_insured > 0.0 -> "Sum Insured " + stringResource(2132017495) + formatIndianNumber(firstProduct.sum_insured)
            else -> ""
        }
        Text(
            sumInsuredText,
            modifier = Modifier.constrainAs(sumInsuredRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(titleRef.start)
                end.linkTo(if (productGroup.first().failureReason.isNullOrBlank()) policyWordingRef.start else parent.end)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.bodySmall,
        )
        // Download actions are only offered when the quotation did not fail
        if (productGroup.first().failureReason.isNullOrBlank()) {
            // Both chips pass the whole group plus a key ("prospectus" or "policy_wording"),
            // leaving the caller to choose which product's file to fetch. This chip takes the
            // top-right corner.
            AssistChip(
                onClick = { onRequestDownload(productGroup, "prospectus") },
                label = { Text("Prospectus") },
                modifier = Modifier.constrainAs(prospectusRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            )
            AssistChip(
                onClick = { onRequestDownload(productGroup, "policy_wording") },
                label = { Text("Policy Wording") },
                modifier = Modifier.constrainAs(policyWordingRef) {
                    // The Policy Wording chip stacks under the Prospectus chip with their right
                    // edges aligned.
                    top.linkTo(prospectusRef.bottom)
                    end.linkTo(prospectusRef.end)
                },
            )
        }
        // The card starts below whichever is lower, the Policy Wording chip or the amount text.
        // This keeps a wrapped title and the chip stack from overlapping the card.
        val detailsBarrier = createBottomBarrier(policyWordingRef, sumInsuredRef)
        Card(
            modifier = Modifier.constrainAs(cardRef) { top.linkTo(detailsBarrier) }.padding(horizontal = defaultPadding),
            shape = MaterialTheme.shapes.small,
            colors = CardDefaults.outlinedCardColors(),
            elevation = CardDefaults.outlinedCardElevation(),
            border = CardDefaults.outlinedCardBorder(),
        ) {
            // There is one row per quotation, in list order. The premium falls back to 0 when
            // premiumDetail or total_premium is null. The compare state is read through isCompared
            // and changed through onCompareClicked.
            productGroup.forEach { quotation ->
                QuotationProductWithPremium(
                    title = quotation.product_variant ?: "",
                    isChecked = isCompared(quotation),
                    premium = quotation.premiumDetail?.total_premium?.toDouble() ?: 0,
                    onCheckedChange = { onCompareClicked(quotation) },
                    onClick = { onProductClicked(quotation) },
                    modifier = Modifier,
                )
            }
        }
        Spacer(modifier = Modifier.constrainAs(cardSpacerRef) { top.linkTo(cardRef.bottom) }.fillMaxWidth())
        // Reward point range across all products of the group
        val maxPayoutText = remember(productGroup) {
            val rewardPointMin = productGroup.minOfOrNull { it.reward_point }?.toInt() ?: 0
            val rewardPointMax = productGroup.maxOfOrNull { it.reward_point }?.toInt() ?: 0
            buildAnnotatedString {
                if (rewardPointMax == 0) {
                    append("No Payout")
                } else {
                    if (rewardPointMax == rewardPointMin) {
                        append(rewardPointMax.toString())
                    } else {
                        append("$rewardPointMin - $rewardPointMax")
                    }
                    withStyle(SpanStyle(color = accentColor)) {
                        append(" ARP")
                    }
                }
            }
        }
        Spacer(modifier = Modifier.constrainAs(payoutSpacerRef) { top.linkTo(cardRef.bottom) })
        // The payout line fades in and out with isMarked, anchored at the left edge just below the
        // product card.
        AnimatedVisibility(
            visible = isMarked,
            modifier = Modifier.constrainAs(payoutRef) {
                top.linkTo(cardSpacerRef.bottom)
                start.linkTo(parent.start)
            },
        ) {
            Text(maxPayoutText)
        }
    }
}

/**
 * Shows a list of product groups in one elevated card. A header band offers the network hospital
 * list. The first group is always visible and the remaining groups sit in a collapsible column.
 * Expansion is initialised once from isAddonOpen of the first quotation in the first group (false
 * if that group is empty), and afterwards it only changes through the toggle bar.
 */
@Composable
public fun HealthQuotationsCard(group: List<List<VendorQuotation>>, isMarked: Boolean, onProductClicked: (VendorQuotation) -> Unit, onCompareClicked: (VendorQuotation) -> Boolean, isCompared: (VendorQuotation) -> Boolean, onHospitalClicked: (List<VendorQuotation>) -> Unit, requestFileDownload: (List<VendorQuotation>, String) -> Unit, modifier: Modifier = Modifier) {
    if (group.isEmpty()) return
    var isAddonSelected by remember { mutableStateOf(group[0].getOrNull(0)?.isAddonOpen ?: false) }
    Card(
        modifier = modifier.fillMaxWidth().padding(largePadding / 2),
        colors = CardDefaults.outlinedCardColors(),
        elevation = CardDefaults.outlinedCardElevation(
            defaultElevation = 12.dp,
            pressedElevation = 12.dp,
            focusedElevation = 12.dp,
            hoveredElevation = 12.dp,
            draggedElevation = 12.dp,
            disabledElevation = 12.dp,
        ),
    ) {
        // The header is a fixed 100dp white band. Its only content is the "Network Hospitals" link
        // at the bottom-right, which hands the first group to onHospitalClicked.
        ConstraintLayout(modifier = Modifier.fillMaxWidth().height(100.dp).background(Color.White)) {
            val hospitalsRef = createRef()
            Text(
                text = "Network Hospitals",
                modifier = Modifier
                    .constrainAs(hospitalsRef) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable { onHospitalClicked(group.first()) }
                    .padding(defaultPadding),
            )
        }
        // By position, requestFileDownload fills onRequestDownload and false fills highlighted, so
        // the first group draws on white with no divider.
        HealthProductGroup(group[0], isMarked, onProductClicked, onCompareClicked, isCompared, requestFileDownload, false)
        AnimatedVisibility(visible = isAddonSelected) {
            Column {
                // drop(1) skips the group already shown above. An empty result simply leaves the
                // column empty.
                group.drop(1).forEach { productGroup ->
                    HealthProductGroup(productGroup, isMarked, onProductClicked, onCompareClicked, isCompared, requestFileDownload, false, showDivider = true)
                }
            }
        }
        // The toggle bar appears only when there is something to hide. With 4 groups, it reads
        // "Show 3 more products" while collapsed and "Show Less" while expanded.
        if (group.size > 1) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { isAddonSelected = !isAddonSelected }
                    .background(Brush.horizontalGradient(listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary))),
            ) {
                // The arrow animates between 0 and 180 degrees, so it flips direction as the list
                // opens and closes.
                val rotation by animateFloatAsState(targetValue = if (isAddonSelected) 180f else 0f, label = "rotation")
                Text(
                    "Show " + (if (isAddonSelected) "Less" else "${group.size - 1} more products"),
                    modifier = Modifier
                        .padding(start = defaultPadding, top = 8.dp, end = 48.dp + defaultPadding, bottom = 8.dp)
                        .align(Alignment.CenterStart),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall,
                )
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_next),
                    contentDescription = "show more",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .height(24.dp)
                        .width(defaultPadding + 24.dp)
                        .padding(end = defaultPadding)
                        .graphicsLayer { rotationZ = rotation },
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
    }
}

/**
 * Lays out a label and value side by side. The key takes all leftover width through its weight and
 * wraps, while the value keeps its own width on the right. An explicit textStyle wins; otherwise
 * highlighted picks titleSmall and the default picks titleMedium. A supplied modifier replaces the
 * default fill and padding entirely rather than adding to them.
 */
@Composable
public fun HorizontalRow(key: String, value: String, highlighted: Boolean = false, keyColorSize: Color = Color.Black, valueColorSize: Color = Color.Black, textStyle: TextStyle? = null, modifier: Modifier? = null) {
    val style = textStyle ?: if (highlighted) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium
    Row(modifier = modifier ?: Modifier.fillMaxWidth().padding(defaultPadding)) {
        Text(
            key,
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f, fill = true).padding(end = defaultPadding),
            color = keyColorSize,
            style = style,
        )
        Text(value, modifier = Modifier.align(Alignment.CenterVertically), color = valueColorSize, style = style)
    }
}

/**
 * Shows one product row: a compare toggle icon, the title with its premium, and a trailing icon.
 * The compare mark is a local copy seeded once from isChecked. Tapping the icon calls
 * onCheckedChange and stores the returned Boolean, so the caller decides the final state and can
 * refuse a change by returning the old value. Taps elsewhere on the row call onClick.
 */
@Composable
public fun QuotationProductWithPremium(title: String, isChecked: Boolean, premium: Number, onCheckedChange: () -> Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    var isCompareChecked by remember { mutableStateOf(isChecked) }
    Box(modifier = modifier) {
        // The 1dp separator is aligned to the bottom of the Box, so it draws along the row's lower
        // edge.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.outlineVariant),
        )
        Row(modifier = Modifier.fillMaxWidth().clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
            Image(
                imageVector = ImageVector.vectorResource(if (isCompareChecked) 2131231237 else 2131231238),
                contentDescription = if (isCompareChecked) "un-mark for compare" else "mark for compare",
                modifier = Modifier
                    .width(36.dp)
                    .height(36.dp)
                    .padding(vertical = 9.dp)
                    .clickable { isCompareChecked = onCheckedChange() },
            )
            HorizontalRow(
                key = title,
                value = stringResource(2132017495) + formatIndianNumber(premium),
                highlighted = true,
                keyColorSize = MaterialTheme.colorScheme.primary,
                modifier = Modifier.weight(1f, fill = true).padding(top = 6.dp, bottom = 6.dp),
            )
            Image(
                imageVector = ImageVector.vectorResource(2131231219),
                contentDescription = "Select",
                modifier = Modifier.width(36.dp).height(36.dp).padding(top = 6.dp, end = 12.dp, bottom = 6.dp),
            )
        }
    }
}

/**
 * Renders a full-width card that is clickable as a whole and defaults to a no-op. Its elevation
 * drops to 4dp when pressed or focused and rises to 16dp on hover, giving touch feedback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun RequestOfflineQuoteCard(onClick: () -> Unit = {}) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(largePadding / 2),
        colors = CardDefaults.outlinedCardColors(),
        elevation = CardDefaults.outlinedCardElevation(
            defaultElevation = 12.dp,
            pressedElevation = 4.dp,
            focusedElevation = 4.dp,
            hoveredElevation = 16.dp,
            draggedElevation = 12.dp,
            disabledElevation = 12.dp,
        ),
    ) {
        Text("Request Offline Quote")
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ResetFilterCard(onClick: () -> Unit, modifier: Modifier = Modifier, totalCount: IntState, selectedCount: IntState) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().padding(largePadding / 2),
        colors = CardDefaults.outlinedCardColors(),
        elevation = CardDefaults.outlinedCardElevation(
            defaultElevation = 12.dp,
            pressedElevation = 4.dp,
            focusedElevation = 4.dp,
            hoveredElevation = 16.dp,
            draggedElevation = 12.dp,
            disabledElevation = 12.dp,
        ),
    ) {
        Column(modifier = Modifier.background(Color.White).fillMaxWidth()) {
            Text(
                "Showing ${selectedCount.intValue} recommended results out of ${totalCount.intValue} total products",
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(
                modifier = Modifier.align(Alignment.End).padding(end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Show All", style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary))
                Spacer(modifier = Modifier.width(4.dp))
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "Down", tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
