/*
 * Shows a read-only summary of a life insurance quotation before the user submits it, as one
 * composable that reads a LifeSummaryState and lays out vendor branding, customer details, policy
 * details and premium details in one scrolling column. Back and submit actions are callbacks
 * handed in by the caller, so the screen holds no navigation logic of its own. Data comes from
 * three parts of the state: the quote for vendor and plan, the insurance with its customer for
 * personal and premium figures, and the quotation request for the policy term. Optional rows are
 * left out rather than shown with empty values.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.screens.life

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.quote.ui.PrimaryButton
import app.theme.ThemeColors as ColorPalette
import app.util3.convertDateFormat
import app.util3.formatIndianDigits
import app.util3.formatIndianNumber
import pellarel.HorizontalField
import pellarel.HorizontalHeader
import ui.components.qiBackButton
import ui.components.qiScaffold
import ui.components.qiTopAppBar
import `in`.drarovia.quickinsure.ui.screens.life.LifeSummarySingletons as LifeSummaryLabels
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.life.LifeSummaryState

/**
 * The snackbar host state defaults to a remembered instance, so it survives recomposition unless
 * the caller passes its own to post messages from outside.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LifeSummaryScreen(
    state: LifeSummaryState,
    onBackClick: () -> Unit = {},
    onSubmitClick: () -> Unit = {},
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
) {
    // The content lambda receives padding that accounts for the top bar and bottom button. It is
    // applied to the scrolling column so the first and last rows are not hidden behind them.
    qiScaffold(
        topBar = {
            qiTopAppBar(
                title = LifeSummaryLabels.lifeInsuranceTitle,
                subtitle = LifeSummaryLabels.summaryTitle,
                navigationIcon = { qiBackButton(onClick = { onBackClick() }) },
            )
        },
        bottomBar = {
            PrimaryButton(
                onClick = { onSubmitClick() },
                content = LifeSummaryLabels.submitButton
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        val scrollState = rememberScrollState()
        val quotation = state.quote

        val insurance = state.insurance
        val customer = insurance?.customer
        val request = state.quotationRequest


        // The remember is keyed on the raw birth date, so the conversion runs again only when that
        // value changes. It asks for an input pattern like 1990-05-14 to become the 14-May-1990
        // style. A null customer or birth date gives null, and the row then shows an empty string.
        var formattedBirthDate = remember(customer?.birthDate) {
            customer?.birthDate?.let {
                convertDateFormat(it, "yyyy-MM-dd", "dd-MMM-yyyy")
            }
        }

        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(scrollState)
        ) {
            // The minimum intrinsic height fixes the row height to its tallest child, either the
            // 76dp logo plus padding or the two text lines. The divider's fillMaxHeight then spans
            // exactly that height.
            Row(
                modifier = Modifier.Companion.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                // A missing logo URL is passed as an empty string model, so the image slot keeps
                // its size and the layout does not shift.
                GlideImage(
                    model = quotation?.vendorLogo ?: "",
                    contentDescription = "${quotation?.vendorName} Logo",
                    modifier = Modifier.Companion
                        .padding(12.dp)
                        .size(76.dp),
                    contentScale = ContentScale.Fit
                )

                VerticalDivider(
                    modifier = Modifier.Companion
                        .width(1.dp)
                        .fillMaxHeight(),
                    color = ColorPalette.dividerColor()
                )

                Column(
                    modifier = Modifier.Companion
                        .padding(12.dp)
                ) {
                    Text(quotation?.vendorName ?: "", style = MaterialTheme.typography.titleMedium)
                    Text(quotation?.planName ?: "", style = MaterialTheme.typography.bodyMedium)
                }
            }

            HorizontalDivider(color = ColorPalette.dividerColor())

            // CUSTOMER DETAILS

            HorizontalHeader("Customer Details")

            HorizontalField(
                LifeSummaryLabels.nameLabel,
                value = { Text(customer?.fullName() ?: "") },
            )

            HorizontalField(
                LifeSummaryLabels.birthDateLabel,
                value = { Text(formattedBirthDate ?: "") },
            )

            HorizontalField(
                LifeSummaryLabels.mobileLabel,
                value = { Text(customer?.mobile ?: "") },
            )

            // Email is shown only when it is present and not blank. Null and whitespace-only
            // values both drop the row.
            customer?.email?.takeIf { it.isNotBlank() }
                ?.let { email ->
                    HorizontalField(
                        LifeSummaryLabels.emailLabel,
                        value = { Text(email) },
                    )
                }

            // The address row follows the same rule as email, using the short form of the address.
            customer?.address?.shortAddress?.takeIf { it.isNotBlank() }
                ?.let { shortAddress ->
                    HorizontalField(
                        LifeSummaryLabels.addressLabel,
                        value = {
                            Text(shortAddress)
                        },
                    )
                }

            // Annual income is always shown and has no presence check, unlike the email and
            // address rows above.
            HorizontalField(
                LifeSummaryLabels.annualIncomeLabel,
                value = { Text(stringResource(R.string.currency_prefix)+formatIndianDigits(customer?.annualIncome)) },
            )

            // The Policy Details header appears when at least one of policy term, premium paying
            // term or sum assured is non-null. Each row inside still checks its own value, so a
            // header can appear with only one row under it.
            if ((request?.policyTerm) != null || insurance?.premiumPayingTerm!=null || insurance?.sumAssured!=null) {
                HorizontalHeader("Policy Details")
                insurance?.sumAssured?.let { insured ->
                    HorizontalField(
                        LifeSummaryLabels.sumAssuredLabel,
                        value = { Text(stringResource(R.string.currency_prefix)+formatIndianNumber(insured)) },
                    )
                }
                request?.policyTerm?.let { term ->
                    HorizontalField(
                        LifeSummaryLabels.policyTenureLabel,
                        value = { Text("$term Years") },
                    )
                }

                // Cover-till age has no part in the header condition. It is shown only when one of
                // the three values above has already opened the section.
                insurance?.coverTillAge?.let { coverTill ->
                    HorizontalField(
                        LifeSummaryLabels.coverTillLabel,
                        value = { Text("$coverTill Years of age") },
                    )
                }

                insurance?.premiumPayingTerm?.let { payingTerm ->
                    HorizontalField(
                        LifeSummaryLabels.premiumPayingTermLabel,
                        value = { Text("$payingTerm Years") },
                    )
                }
            }


            // The Premium Details header is always drawn, even when no premium rows follow it.
            HorizontalHeader("Premium Details")

            // A missing basic premium is treated as 0.0. For example, a null value becomes 0.0,
            // fails the check below, and hides all three premium rows while the header stays.
            val basicPremium = insurance?.basicPremium ?: 0.0

            if (basicPremium > 0.0) {
                HorizontalField(
                    LifeSummaryLabels.basicPremiumLabel,
                    value = { Text(stringResource(R.string.currency_prefix)+formatIndianNumber(basicPremium)) },
                    isHighlighted = true
                )

                // GST and total premium are read as stored on the insurance, not computed here
                // from the basic premium. They are shown only when the basic premium is positive.
                HorizontalField(
                    LifeSummaryLabels.gstLabel,
                    value = { Text(stringResource(R.string.currency_prefix)+formatIndianNumber(insurance?.gst)) },
                    isHighlighted = true
                )

                HorizontalField(
                    LifeSummaryLabels.totalPremiumLabel,
                    value = { Text(stringResource(R.string.currency_prefix)+formatIndianNumber(insurance?.totalPremium)) },
                    isHighlighted = true
                )
            }
        }
    }
}
