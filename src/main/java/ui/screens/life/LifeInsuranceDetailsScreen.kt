/*
 * Shows one life proposal or policy. LifeInsuranceDetailsScreen wraps everything in a scaffold.
 * Its bottom bar picks download, pay or request-link from the loaded record, and its body shows
 * either an error with retry or DetailsScreen. A loading dialog is driven only by the separate
 * loading flag. DetailsScreen reads the same record and lays out insurer, customer, policy and
 * premium sections. Most optional rows are dropped when their value is null or blank. Material 3
 * experimental APIs are opted into for the whole file.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.screens.life

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.quote.ui.PrimaryButton
import app.quote.ui.loadingDialog
import app.theme.ThemeColors
import app.util3.convertDateFormat
import app.util3.formatIndianDigits
import app.util3.formatIndianNumber
import coil.compose.AsyncImage
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.life.LifeInsuranceDetailsResponse
import `in`.drarovia.quickinsure.model.life.LifeQuotationsIndexItem
import pellarel.HorizontalField
import pellarel.HorizontalHeader
import resource.Resource
import ui.components.qiBackButton
import ui.components.qiScaffold
import ui.components.qiTopAppBar

/**
 * The life proposal or policy opened from the life lists: its details, and at the bottom the next
 * step: download the issued policy, or pay (online, or by a payment link requested for an offline
 * proposal). A failed load offers a retry.
 */
@Composable
fun LifeInsuranceDetailsScreen(
    lifeInsuranceDetailsResponse: Resource<LifeInsuranceDetailsResponse?>?,
    loading: Boolean,
    onPayNowClicked: (String) -> Unit,
    campaign: String?,
    callback: HasDownloader,
    onRedirectClicked: () -> Unit,
    quotationId: String?,
    getLifeInsuranceDetails: () -> Unit,
    onBack: () -> Unit,
) {
    // Stays null while loading without data and on error, and both the bottom bar and the body
    // branch on it.
    val insurance = lifeInsuranceDetailsResponse?.data?.data
    qiScaffold(
        topBar = {
            qiTopAppBar(
                title = LifeInsuranceDetailsComposables.lifeLambda,
                subtitle = LifeInsuranceDetailsComposables.insuranceDetailsLambda,
                navigationIcon = { qiBackButton(onClick = onBack) },
            )
        },
        bottomBar = {
            val policyUrl = insurance?.policy?.url
            if (!policyUrl.isNullOrBlank()) {
                // A non-blank policy URL wins over any status, so the download button shows even
                // for a lead or pending record; the file is named LIFE_ followed by the plan name.
                PrimaryButton(onClick = {
                    callback.downloader.download("LIFE_" + insurance.planName, "POLICY", policyUrl)
                }) { Text("DOWNLOAD POLICY") }
            } else if (insurance != null && (insurance.status == "lead" || insurance.status == "pending")) {
                // An offline proposal without a payment link asks for one; the others are paid.
                val text = if (insurance.isOnlinePolicy == false && insurance.paymentUrl.isNullOrBlank()) {
                    "REQUEST PAYMENT LINK"
                } else {
                    "PAY NOW"
                }
                // The host gets the button text, which is how it tells a link request from a
                // payment. Statuses other than lead or pending get no bottom button at all.
                PrimaryButton(onClick = { onPayNowClicked(text) }) { Text(text) }
            }
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The error branch is checked first; a LOADING state that still carries data falls
            // through and keeps showing the details.
            if (lifeInsuranceDetailsResponse?.status == Resource.ResourceStatus.ERROR) {
                Column(
                    modifier = Modifier.align(Alignment.Center).padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = lifeInsuranceDetailsResponse.error?.message ?: stringResource(R.string.error_message_default),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Retry only calls the loader, and the screen redraws when a new response
                    // arrives through the parameter.
                    TextButton(onClick = getLifeInsuranceDetails) { Text("Retry") }
                }
            } else if (insurance != null) {
                // The view-quote link is passed only when a quotation id exists, and the campaign
                // string decides below whether it is shown.
                DetailsScreen(
                    quotation = lifeInsuranceDetailsResponse,
                    isQuotationGenerated = campaign,
                    onOpenQuotationClick = if (quotationId.isNullOrBlank()) null else onRedirectClicked,
                )
            }
        }
        // The dialog is composed in every branch, so the loading flag shows it over the error, the
        // details or the empty body alike.
        loadingDialog(loading)
    }
}

/**
 * The details of one life proposal: insurer and plan, customer, policy terms and premium. The
 * campaign tells whether the insurer's quotation is awaited (a notice) or ready (a link to it).
 */
@Composable
fun DetailsScreen(
    quotation: Resource<out LifeInsuranceDetailsResponse?>,
    isQuotationGenerated: String?,
    onOpenQuotationClick: (() -> Unit)?,
    aadharNumber: String? = null,
) {
    // Returns without drawing when there is no data, so a caller passing a loading or error
    // resource gets an empty area.
    val insurance = quotation.data?.data ?: return
    val customer = insurance.customer
    // The currency prefix is put in front of every amount shown below.
    val currency = stringResource(R.string.currency_prefix)
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // IntrinsicSize.Min makes the row as tall as its tallest child, so the divider's
        // fillMaxHeight spans the row instead of collapsing.
        Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
            // A null logo is passed as an empty string model.
            AsyncImage(
                model = insurance.vendorLogo ?: "",
                contentDescription = "${insurance.vendorName} Logo",
                modifier = Modifier.padding(12.dp).size(76.dp),
                contentScale = ContentScale.Fit,
            )
            VerticalDivider(modifier = Modifier.width(1.dp).fillMaxHeight(), color = ThemeColors.divider())
            Column(modifier = Modifier.padding(12.dp)) {
                Text(insurance.vendorName ?: "", style = MaterialTheme.typography.titleMedium)
                Text(insurance.planName ?: "", style = MaterialTheme.typography.bodyMedium)
            }
        }
        HorizontalDivider(color = ThemeColors.divider())

        // Only the two campaign constants change anything: requested shows the notice card, and
        // generated shows VIEW QUOTE only when a click handler was given. Any other value shows
        // neither.
        if (isQuotationGenerated == LifeQuotationsIndexItem.CAMPAIGN_QUOTE_REQUESTED) {
            OutlinedCard(modifier = Modifier.fillMaxWidth().padding(12.dp), content = LifeInsuranceDetailsComposables.outlinedCardLambda)
        } else if (isQuotationGenerated == LifeQuotationsIndexItem.CAMPAIGN_QUOTE_GENERATED && onOpenQuotationClick != null) {
            TextButton(onClick = onOpenQuotationClick, modifier = Modifier.padding(horizontal = 4.dp)) { Text("VIEW QUOTE") }
        }

        HorizontalHeader("Customer Details")
        // The name and mobile rows always appear, empty if customer data is missing, unlike the
        // optional rows around them.
        HorizontalField(LifeInsuranceDetailsComposables.nameLambda, value = { Text(customer?.fullName() ?: "") })
        customer?.birthDate?.let { birthDate ->
            HorizontalField(
                LifeInsuranceDetailsComposables.birthDateLambda,
                value = { Text(convertDateFormat(birthDate, "yyyy-MM-dd", "dd-MMM-yyyy") ?: birthDate) },
            )
        }
        HorizontalField(LifeInsuranceDetailsComposables.mobileLambda, value = { Text(customer?.mobile ?: "") })
        // Email and address rows appear only for non-blank values.
        customer?.email?.takeIf { it.isNotBlank() }?.let { email ->
            HorizontalField(LifeInsuranceDetailsComposables.emailLambda, value = { Text(email) })
        }
        customer?.address?.shortAddress?.takeIf { it.isNotBlank() }?.let { address ->
            HorizontalField(LifeInsuranceDetailsComposables.addressLambda, value = { Text(address) })
        }
        // The Aadhar row depends only on this parameter, and the call in
        // LifeInsuranceDetailsScreen passes none.
        aadharNumber?.takeIf { it.isNotBlank() }?.let { aadhar ->
            HorizontalField({ Text("Aadhar Number") }, value = { Text(aadhar) })
        }
        // Income goes through formatIndianDigits, while the premium and sum amounts go through
        // formatIndianNumber.
        customer?.annualIncome?.let { income ->
            HorizontalField(
                LifeInsuranceDetailsComposables.annualIncomeLambda,
                value = { Text(currency + formatIndianDigits(income)) },
            )
        }

        HorizontalHeader("Policy Details")
        // Each policy row is left out when its value is null.
        insurance.sumAssured?.let { sumAssured ->
            HorizontalField(LifeInsuranceDetailsComposables.sumAssuredLambda, value = { Text(currency + formatIndianNumber(sumAssured)) })
        }
        insurance.planTerm?.let { term ->
            HorizontalField(LifeInsuranceDetailsComposables.policyTenureLambda, value = { Text("$term Years") })
        }
        insurance.coverTillAge?.let { coverTill ->
            HorizontalField(LifeInsuranceDetailsComposables.coverTillLambda, value = { Text("$coverTill Years of age") })
        }
        insurance.premiumPayingTerm?.let { payingTerm ->
            HorizontalField(LifeInsuranceDetailsComposables.premiumPayingTermLambda, value = { Text("$payingTerm Years") })
        }
        insurance.policyStartDate?.let { start ->
            HorizontalField(LifeInsuranceDetailsComposables.policyStartLambda, value = { Text(start) })
        }
        insurance.nextPaymentDate?.let { next ->
            HorizontalField(LifeInsuranceDetailsComposables.nextPaymentLambda, value = { Text(next) })
        }

        HorizontalHeader("Premium Details")
        // The three premium rows are always shown and highlighted, whatever their values.
        HorizontalField(
            LifeInsuranceDetailsComposables.basicPremiumLambda,
            value = { Text(currency + formatIndianNumber(insurance.basicPremium)) },
            isHighlighted = true,
        )
        HorizontalField(
            LifeInsuranceDetailsComposables.gstLambda,
            value = { Text(currency + formatIndianNumber(insurance.gst)) },
            isHighlighted = true,
        )
        HorizontalField(
            LifeInsuranceDetailsComposables.totalPremiumLambda,
            value = { Text(currency + formatIndianNumber(insurance.totalPremium)) },
            isHighlighted = true,
        )
        // Reward points are shown as a whole number through toInt().
        insurance.rewardPoints?.let { points ->
            HorizontalField(LifeInsuranceDetailsComposables.rewardPointsLambda, value = { Text(points.toInt().toString()) })
        }
    }
}
