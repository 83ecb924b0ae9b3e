/*
 * Holds one long-lived instance of each composable label, option text and icon that the life
 * insurance quotation form draws, so callers can hand Compose the same lambda object on every
 * recomposition instead of allocating a new one. Each value is a no-argument composable lambda.
 * Text values draw either a fixed English string or a string resource looked up by integer ID.
 * Icon values draw a drawable with a content description and a tint. Several end-icon values wrap
 * another value from this object through drawEndIcon, and they read that value only when they run.
 */
package ui.screens.life

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.quote.ui.drawEndIcon
import app.theme.ThemeColors as ColorPalette

/**
 * Hoisted lambda singletons for Life Insurance Quotation fields.
 */
internal object LifeQuotationSingletons {
    /**
     * The resource lookup runs inside the lambda, so the text follows the current configuration
     * each time it composes rather than being fixed when the object is initialised.
     */
    val resourceLabelOne: @Composable () -> Unit = { Text(stringResource(2132018300)) } // resource#2132018300
    val firstMiddleLastLabel: @Composable () -> Unit = { Text("FIRST MIDDLE LAST") }
    val nameLabel: @Composable () -> Unit = { Icon(painterResource(2131231365), "Name", tint = MaterialTheme.colorScheme.primary) } // res#2131231365
    /**
     * Passes the nameLabel lambda itself to drawEndIcon, not anything it draws, so the icon
     * composes only if and where drawEndIcon invokes it.
     */
    val nameFieldIcon: @Composable () -> Unit = { drawEndIcon(nameLabel) }
    val resourceLabelFive: @Composable () -> Unit = { Text(stringResource(2132018219)) } // resource#2132018219
    val mobileLabel: @Composable () -> Unit = { Icon(painterResource(2131231220), "Mobile", tint = MaterialTheme.colorScheme.primary) } // res#2131231220
    val mobileIconLambda: @Composable () -> Unit = { drawEndIcon(mobileLabel) }
    val annualIncomeLabel: @Composable () -> Unit = { Text("Annual Income") }
    val resourceLabelNine: @Composable () -> Unit = { Text(stringResource(2132017495)) } // resource#2132017495
    /**
     * Draws nothing. No-op values like this one sit directly ahead of each option text in this
     * object, such as No, Yes, Male, Female, Term and Monthly.
     */
    val emptyLambdaTen: @Composable () -> Unit = { }
    val noOption: @Composable () -> Unit = { Text("No") }
    val emptyLambdaTwelve: @Composable () -> Unit = { }
    val yesOption: @Composable () -> Unit = { Text("Yes") }
    val resourceLabelFourteen: @Composable () -> Unit = { Text(stringResource(2132018478)) } // resource#2132018478
    val resourceLabelFifteen: @Composable () -> Unit = { Text(stringResource(2132018337)) } // resource#2132018337
    val emptyLambdaSixteen: @Composable () -> Unit = { }
    val maleOption: @Composable () -> Unit = { Text("Male") }
    val emptyLambdaEighteen: @Composable () -> Unit = { }
    val femaleOption: @Composable () -> Unit = { Text("Female") }
    val resourceLabelTwenty: @Composable () -> Unit = { Text(stringResource(2132017532)) } // resource#2132017532
    val dateOfBirthLabel: @Composable () -> Unit = { Icon(painterResource(2131231204), "Date of Birth", tint = MaterialTheme.colorScheme.primary) } // res#2131231204
    val dateOfBirthIcon: @Composable () -> Unit = { drawEndIcon(dateOfBirthLabel) }
    /**
     * Every help icon reuses drawable 2131231302 and takes its tint from
     * ColorPalette.helpIconTint() instead of the theme primary colour. Only the content
     * description tells them apart for accessibility services.
     */
    val productTypeHelp: @Composable () -> Unit = { Icon(painterResource(2131231302), "Help with Product Type", tint = ColorPalette.helpIconTint()) } // res#2131231302
    val emptyLambdaTwentyFour: @Composable () -> Unit = { }
    val termLabel: @Composable () -> Unit = { Text("Term") }
    val emptyLambdaTwentySix: @Composable () -> Unit = { }
    val savingsLabel: @Composable () -> Unit = { Text("Savings") }
    val emptyLambdaTwentyEight: @Composable () -> Unit = { }
    val ulipLabel: @Composable () -> Unit = { Text("ULIP") }
    val sumAssuredHelp: @Composable () -> Unit = { Icon(painterResource(2131231302), "Help with Sum Assured", tint = ColorPalette.helpIconTint()) } // res#2131231302
    /**
     * Uses the same string resource as resourceLabelNine and resourceLabelThirtyThree, yet each is
     * a separate lambda instance and so is not equal to the others by reference.
     */
    val resourceLabelThirtyOne: @Composable () -> Unit = { Text(stringResource(2132017495)) } // resource#2132017495
    val premiumAmountLabel: @Composable () -> Unit = { Text("Premium (Amount to invest)") }
    val resourceLabelThirtyThree: @Composable () -> Unit = { Text(stringResource(2132017495)) } // resource#2132017495
    val emptyLambdaThirtyFour: @Composable () -> Unit = { }
    val monthlyOption: @Composable () -> Unit = { Text("Monthly") }
    val emptyLambdaThirtySix: @Composable () -> Unit = { }
    val yearlyOption: @Composable () -> Unit = { Text("Yearly") }
    val yearsOption: @Composable () -> Unit = { Text("Years") }
    val premiumTermHelp: @Composable () -> Unit = { Icon(painterResource(2131231302), "Help with premium paying term", tint = ColorPalette.helpIconTint()) } // res#2131231302
    val emptyLambdaForty: @Composable () -> Unit = { }
    /**
     * Premium paying term choices are literal strings, not resources, so they stay in English
     * whatever the device locale.
     */
    val untilSixtyOption: @Composable () -> Unit = { Text("Until 60") }
    val emptyLambdaFortyTwo: @Composable () -> Unit = { }
    val tenPayOption: @Composable () -> Unit = { Text("10 Pay") }
    val emptyLambdaFortyFour: @Composable () -> Unit = { }
    val fifteenPayOption: @Composable () -> Unit = { Text("15 Pay") }
    val emptyLambdaFortySix: @Composable () -> Unit = { }
    val customOption: @Composable () -> Unit = { Text("Custom") }
    val premiumFrequencyLabel: @Composable () -> Unit = { Text("Select Premium Frequency") }
    val premiumReturnHelp: @Composable () -> Unit = { Icon(painterResource(2131231302), "Help with return of premium", tint = ColorPalette.helpIconTint()) } // res#2131231302
    val emptyLambdaFifty: @Composable () -> Unit = { }
    val yesOptionFiftyOne: @Composable () -> Unit = { Text("Yes") }
    val emptyLambdaFiftyTwo: @Composable () -> Unit = { }
    val noOptionFiftyThree: @Composable () -> Unit = { Text("No") }
    val pincodeLabel: @Composable () -> Unit = { Text("Pincode") }
    val pincodeIcon: @Composable () -> Unit = { Icon(painterResource(2131231324), "Pincode", tint = MaterialTheme.colorScheme.primary) } // res#2131231324
    /**
     * Wraps pincodeIcon in the same way the name, mobile and date-of-birth icons are wrapped,
     * keeping the plain icon available as its own value.
     */
    val pincodeIconLambda: @Composable () -> Unit = { drawEndIcon(pincodeIcon) }
    val cityLabel: @Composable () -> Unit = { Text("City") }
    /**
     * City and State are text labels only, with no icon or end-icon wrapper alongside them.
     */
    val stateLabel: @Composable () -> Unit = { Text("State") }
}
