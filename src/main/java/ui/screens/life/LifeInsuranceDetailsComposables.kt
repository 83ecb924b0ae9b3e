/*
 * Holds fixed Compose content as lambda values: field labels, a phone icon, a waiting message and
 * a call to DetailsScreen with hard-coded customer and policy data. Each lambda is built once,
 * when the object is first accessed, and every caller shares that same instance. Callers invoke
 * them inside their own layouts, where the theme and scope in effect at that point supply the
 * styling.
 */
package ui.screens.life

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors as ColorPalette
import `in`.drarovia.quickinsure.model.life.LifeCustomer
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeInsuranceDetailsResponse
import resource.Resource

object LifeInsuranceDetailsComposables {

    /**
     * Each label lambda draws plain text with no modifier or style, so it uses whatever text style
     * and layout the caller sets up around it.
     */
    val nameLambda: @Composable () -> Unit = {
        Text(text = "Name")
    }
    /**
     * The second argument is the icon's content description, which accessibility services read.
     * The tint is taken from MaterialTheme when the lambda runs, so it follows the nearest theme
     * at that call site.
     */
    val callIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.Phone,
            "Call Customer",
            tint = MaterialTheme.colorScheme.primary
        )
    }

    val birthDateLambda: @Composable () -> Unit = {
        Text("Birth Date")
    }
    val mobileLambda: @Composable () -> Unit = {
        Text("Mobile")
    }
    val emailLambda: @Composable () -> Unit = {
        Text("Email")
    }
    val addressLambda: @Composable () -> Unit = {
        Text("Address")
    }


    val annualIncomeLambda: @Composable () -> Unit = {
        Text("Annual Income")
    }
    val sumAssuredLambda: @Composable () -> Unit = {
        Text("Sum Assured")
    }
    val policyTenureLambda: @Composable () -> Unit = {
        Text("Policy Tenure")
    }
    val coverTillLambda: @Composable () -> Unit = {
        Text("Cover Till")
    }
    val premiumPayingTermLambda: @Composable () -> Unit = {
        Text("Premium Paying Term")
    }
    val policyStartLambda: @Composable () -> Unit = {
        Text("Policy Start")
    }
    val nextPaymentLambda: @Composable () -> Unit = {
        Text("Next Payment")
    }
    val basicPremiumLambda: @Composable () -> Unit = {
        Text("Basic Premium")
    }
    val gstLambda: @Composable () -> Unit = {
        Text("GST")
    }
    val totalPremiumLambda: @Composable () -> Unit = {
        Text("Total Premium")
    }

    /**
     * The ColumnScope receiver means this lambda can only be invoked where a ColumnScope is
     * available, such as a column-based card body. The copy keeps bodyMedium's size and weight and
     * changes only the color.
     */
    val outlinedCardLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(12.dp),
            text = "We are working onto getting your quotation details ready. You will be notified once it is ready.",
            style = MaterialTheme.typography.bodyMedium.copy(
                color = ColorPalette.grey
            )
        )
    }

    /**
     * The label text, including ARP, is shown exactly as written.
     */
    val rewardPointsLambda: @Composable () -> Unit = {
        Text("Reward Points (ARP)")
    }

    val lifeLambda: @Composable () -> Unit = {
        Text("LIFE")
    }
    val insuranceDetailsLambda: @Composable () -> Unit = {
        Text("Insurance Details")
    }

    /**
     * Wrapping the response in Resource.success hands DetailsScreen a loaded state, so it renders
     * the sample customer and policy values rather than a loading or error state. The empty
     * onOpenQuotationClick means tapping to open the quotation does nothing here.
     */
    val quotationLambda: @Composable () -> Unit = {

        DetailsScreen(
            quotation = Resource.success(
                LifeInsuranceDetailsResponse(
                    data = LifeInsurance(
                        customer = LifeCustomer(
                            firstName = "John",
                            lastName = "Doe",
                            mobile = "9876543210",
                            birthDate = "1998-01-08",
                            annualIncome = "10000000"
                        ),
                        sumAssured = 10000.0,
                        planTerm = 30,
                        coverTillAge = 65,
                        premiumPayingTerm = 15,
                        basicPremium = 1800.0,
                        premiumAmount = 11800,
                        rewardPoints = 100.0,
                        policyStartDate = "2025-04-01",
                        nextPaymentDate = "2025-02-01"
                    )
                )
            ),
            isQuotationGenerated = "quotation_generated",
            onOpenQuotationClick = {},
            aadharNumber = "123"
        )

    }

}
