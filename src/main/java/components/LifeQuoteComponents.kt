/*
 * Compose pieces for the life-insurance screens: SectionHeader and DetailRow lay out detail pages,
 * and showPlanList draws one insurer's card in a quote list. They keep no state. The compare
 * selection arrives as a list of refIds and taps go out through callbacks, so the caller must
 * update that list for a box to change.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.util3.formatIndianNumber
import coil.compose.AsyncImage
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse

/**
 * The title of a section of a details page; the content (e.g. an edit button) stands at its end.
 */
@Composable
fun SectionHeader(title: String, content: @Composable RowScope.() -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight 1 the title gets only the width left after content is measured, so content
        // stays at the right edge and a long title wraps.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
        )
        content()
    }
}

/**
 * One label-value row of a details page. The label takes the free width; the value takes
 * valueWeight of it when given, else its own width.
 */
@Composable
fun DetailRow(
    label: @Composable () -> Unit,
    value: @Composable () -> Unit,
    valueWeight: Float? = null,
    showDivider: Boolean = false,
) {
    // The row and the divider are emitted as siblings into the caller's layout, so the divider
    // falls below the row only inside a Column.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            ProvideTextStyle(MaterialTheme.typography.bodyMedium) { label() }
        }
        // Example: valueWeight 1f splits the width in half, and 2f gives the label a third and the
        // value two thirds. With null the value keeps its own width and the label takes the rest.
        Box(modifier = if (valueWeight != null) Modifier.weight(valueWeight) else Modifier) {
            ProvideTextStyle(MaterialTheme.typography.titleSmall) { value() }
        }
    }
    if (showDivider) {
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = ThemeColors.divider())
    }
}

/**
 * The card of one insurer's plans in the quote list: the insurer, then each plan with its sum
 * assured, premium, reward points (when rewards are shown) and compare box (when comparing is on).
 * A tap on a plan's premium selects that plan.
 */
@Composable
fun showPlanList(
    quoteResponses: List<LifeQuotationPlanResponse>,
    onPlanClick: (LifeQuotationPlanResponse) -> Unit,
    onCompareClick: (String) -> Unit,
    selectedQuotesToCompare: List<String>,
    isRewardClaimed: Boolean,
    showCompare: Boolean,
) {
    // An empty list draws nothing; the logo and name come from the first entry only.
    val vendor = quoteResponses.firstOrNull() ?: return
    val currency = stringResource(R.string.currency_prefix)
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = vendor.vendorLogo ?: "",
                contentDescription = "${vendor.vendorName} Logo",
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = vendor.vendorName ?: "",
                modifier = Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Every plan, the first too, gets a divider above it, which also parts it from the insurer
        // row.
        for (plan in quoteResponses) {
            HorizontalDivider(color = ThemeColors.divider())
            Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Text(text = plan.planName ?: "", style = MaterialTheme.typography.bodyLarge)
                plan.sumAssured?.let {
                    Text(text = "Sum Assured: $currency${formatIndianNumber(it)}", style = MaterialTheme.typography.bodySmall)
                }
                val points = plan.rewardPoints
                // Points show only when rewards are claimed and above zero; toInt drops any
                // fraction.
                if (isRewardClaimed && points != null && points > 0) {
                    Text(text = "${points.toInt()} ARP", color = ThemeColors.highlight(), style = MaterialTheme.typography.labelLarge)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The local copy lets refId stay non-null inside the lambda; a plan without
                    // one gets no compare box.
                    val refId = plan.refId
                    if (showCompare && refId != null) {
                        // The new checked value is ignored and only the refId is sent, so the
                        // caller does the toggle.
                        Checkbox(checked = refId in selectedQuotesToCompare, onCheckedChange = { onCompareClick(refId) })
                        Text(text = "Compare", style = MaterialTheme.typography.bodySmall)
                    }
                    // The spacer keeps the premium button at the right edge with or without the
                    // compare box.
                    Spacer(modifier = Modifier.weight(1f))
                    Button(onClick = { onPlanClick(plan) }) {
                        Text(text = currency + formatIndianNumber(plan.totalPremium))
                    }
                }
            }
        }
    }
}
