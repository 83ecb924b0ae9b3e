/*
 * Holds ready-made composable lambdas that draw fixed sample content for the quote screens: a
 * column of quotation cards followed by a reset-filter card and an offline-quote card, three
 * single-line text labels, and a row card offering an offline quotation request. The surface
 * lambda passes the sample column in as its content, so that column is drawn inside a Surface that
 * fills all the space it is given. Because each lambda is a val on an object, it is created once
 * and reused. The only state is the two counters that the sample column remembers for itself.
 */
package app.quote.ui

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal object HealthQuotationSingletons {

    // Sample data: three rows of three quotations, only the last row carries a failure reason.
    val sampleQuotationsLambda: @Composable () -> Unit = {
        Column(
            Modifier.fillMaxWidth(),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The first argument is an outer list of three ArrayLists, each holding three
            // VendorQuotation objects set up through apply. These objects are not remembered, so
            // every recomposition of this lambda builds them anew. The remaining positional
            // arguments are false, an empty lambda, a lambda returning true, another empty lambda
            // and a two-parameter lambda that ignores both values.
            HealthQuotationsCard(
                listOf(
                    arrayListOf(
                        VendorQuotation().apply { failureReason = null; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") },
                        VendorQuotation().apply { failureReason = null; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") },
                        VendorQuotation().apply { failureReason = null; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") }
                    ),
                    arrayListOf(
                        VendorQuotation().apply { failureReason = null; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") },
                        VendorQuotation().apply { failureReason = null; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") },
                        VendorQuotation().apply { failureReason = null; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") }
                    ),
                    arrayListOf(
                        VendorQuotation().apply { failureReason = "Sample Failure Reason"; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") },
                        VendorQuotation().apply { failureReason = "Sample Failure Reason"; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") },
                        VendorQuotation().apply { failureReason = "Sample Failure Reason"; cashlessClaimUrl = "https://www.google.com"; tags = listOf("Diabetes","Maternity","Covid","Some other Disease","Hypertension") }
                    )
                ),
                false,
                {},
                { true },
                {},
                { _, _ -> }
            )
            // Each count is wrapped in remember, so a value written into it survives
            // recomposition. Without remember the counts would go back to 10 and 5 every time the
            // lambda recomposes.
            ResetFilterCard(
                {},
                totalCount = remember { mutableIntStateOf(10) },
                filteredCount = remember { mutableIntStateOf(5) }
            )
            // The offline-quote card is called with no arguments, so it uses only its own
            // defaults.
            RequestOfflineQuoteCard()
        }
    }

    val surfaceSampleLambda: @Composable () -> Unit = {
        Surface(
            Modifier.fillMaxHeight().fillMaxWidth(),
            content = sampleQuotationsLambda
        )
    }

    /**
     * The label text is a fixed literal, so it does not change with the device locale.
     */
    val hospitalsLabelLambda: @Composable () -> Unit = {
        Text("Hospitals", style = MaterialTheme.typography.bodyLarge)
    }

    /**
     * Unlike the hospitals label, this text comes from a string resource and so follows the app's
     * localized resources. It uses the same bodyLarge style.
     */
    val resourceLabelLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.retrieving_quotations_garunteed_best_quotations),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    val resourceSubtitleLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.grab_coffee_take_deep_breath_were_working_quickly),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * The ColumnScope receiver means this lambda can only be invoked where a ColumnScope is in
     * place. The Row's IntrinsicSize.Min height lets the VerticalDivider stretch to the tallest
     * child instead of growing without bound.
     */
    val offlineProductCardLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(color = Color.White),
            Arrangement.Start,
            Alignment.Top
        ) {
            // With 16dp padding, a 68dp height and 0.5 alpha, the image is drawn half transparent.
            Image(
                painterResource(R.drawable.progressshape),
                "Offline Product",
                Modifier
                    .padding(16.dp)
                    .height(68.dp)
                    .alpha(0.5f)
            )
            VerticalDivider(
                color = MaterialTheme.colorScheme.outlineVariant
            )
            // weight(1.0f) gives this column all the width left over after the image, the divider
            // and the arrow, which pushes the arrow to the right edge. The column has no end
            // padding, so the arrow's own 8dp padding forms the gap.
            Column(
                Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .weight(1.0f),
                Arrangement.Top,
                Alignment.Start
            ) {
                Text("Cant find what you are looking for?", style = MaterialTheme.typography.titleMedium)
                Text(
                    "Click here to request a quotation for your desired products offline.",
                    Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // align(Alignment.CenterVertically) overrides the Row's Alignment.Top for this image
            // only, so the arrow sits centred beside the text.
            Image(
                painterResource(R.drawable.ic_mediumarrow),
                "Show More",
                Modifier.padding(8.dp).align(Alignment.CenterVertically)
            )
        }
    }
}
