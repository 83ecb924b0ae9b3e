/*
 * Holds the labels, icons and card content for the life customer details form as composable
 * lambdas kept in the vals of one object, so each lambda is created once and every caller gets the
 * same function instance. Field labels either read string resources or show fixed literals. Each
 * field icon has a matching slot lambda that passes it to drawEndIcon as the trailing icon.
 * stateLambda creates remembered state and shows LifeCustomerDetailsScreen with it.
 */
package ui.screens.life

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.quote.ui.drawEndIcon
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.life.LifeCustomerScreensState

/**
 * Extracted composable lambdas for LifeCustomerDetailsScreen.kt
 */
object LifeCustomerDetailsComposables {

    /**
     * This is a literal rather than a string resource, so it shows the same text in every locale.
     */
    val titleText: @Composable () -> Unit = {
        Text(text = "Title")
    }

    val firstResourceText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_first_n_names))
    }

    val fullNameLabel: @Composable () -> Unit = {
        Text(text = "FIRST MIDDLE LAST")
    }

    /**
     * contentDescription is the label that accessibility services read out, and as a literal it
     * does not change with locale.
     */
    val nameIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_full_name),
            contentDescription = "Name"
        )
    }

    /**
     * nameIcon is passed without being called, so the icon is drawn only if drawEndIcon invokes
     * it.
     */
    val nameIconSlot: @Composable () -> Unit = {
        drawEndIcon(trailingIcon = nameIcon)
    }

    val mobileText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_mobile_number))
    }

    val mobileIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_app_mobile),
            contentDescription = "Mobile"
        )
    }

    val mobileIconSlot: @Composable () -> Unit = {
        drawEndIcon(trailingIcon = mobileIcon)
    }

    val emailText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_email))
    }

    val emailIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_app_email),
            contentDescription = "Email"
        )
    }

    val emailIconSlot: @Composable () -> Unit = {
        drawEndIcon(trailingIcon = emailIcon)
    }

    val dobText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_dob))
    }

    val dobIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_app_date),
            contentDescription = "Date of Birth"
        )
    }

    val dobIconSlot: @Composable () -> Unit = {
        drawEndIcon(trailingIcon = dobIcon)
    }

    // Content of the date picker's confirm TextButton
    val selectButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Select")
    }

    /**
     * The 24.dp padding is applied on all four sides of the text.
     */
    val birthDateText: @Composable () -> Unit = {
        Text(text = "Birth Date", modifier = Modifier.padding(24.dp))
    }

    val permanentAddressText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_permanant_address))
    }

    val presentAddressText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.text_present_address))
    }

    val pincodeText: @Composable () -> Unit = {
        Text(text = "Pincode")
    }

    /**
     * This is the only field icon here that sets a tint, using the theme's primary color; the
     * other icons keep Icon's default content color.
     */
    val pincodeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_address),
            contentDescription = "Pincode",
            tint = MaterialTheme.colorScheme.primary
        )
    }

    val pincodeIconSlot: @Composable () -> Unit = {
        drawEndIcon(trailingIcon = pincodeIcon)
    }

    val cityText: @Composable () -> Unit = {
        Text(text = "City")
    }

    val stateText: @Composable () -> Unit = {
        Text(text = "State")
    }

    val lifeInsuranceText: @Composable () -> Unit = {
        Text("LIFE INSURANCE")
    }

    val customerDetailsText: @Composable () -> Unit = {
        Text("Customer Details")
    }

    // Card content: info icon followed by the notice text
    val cardInfoLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is tinted with onPrimaryContainer from the current MaterialTheme color
            // scheme.
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = "Info",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
            // Gives a fixed 8.dp gap between the icon and the notice text.
            Spacer(modifier = Modifier.width(8.dp))
            // The Row gives the text only the width left after the icon and spacer, so this long
            // notice wraps onto several lines at 14.sp.
            Text(
                text = "Please fill name and address as per your Aadhar card, once filled, you will not be able to edit these fields.",
                fontSize = 14.sp,
            )
        }
    }

    /**
     * remember keeps one LifeCustomerScreensState for as long as this call stays in the
     * composition, so recomposition reuses it. Each separate call site gets its own instance, and
     * the state is dropped when the call leaves the composition.
     */
    val stateLambda: @Composable () -> Unit = {
        val state: LifeCustomerScreensState = remember { LifeCustomerScreensState() }
        LifeCustomerDetailsScreen(
            state = state
        )
    }
}
