/*
 * Holds ready-made composable lambdas for the life insurance details screens: fixed label texts,
 * unit suffixes, a calendar trailing icon, button contents and a preview of the additional details
 * screen. Each value is created once, when the object is first accessed. Callers then pass these
 * same lambda instances into component slots instead of writing new ones inline.
 */
package ui.screens.life

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.quote.ui.drawEndIcon as TrailingIcon
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.life.LifeAdditionalDetailsScreenState
import androidx.compose.foundation.layout.BoxScope

internal object LifeDetailsComposables {
    val organisationNameText: @Composable () -> Unit = { Text("Organisation Name") }
    val designationText: @Composable () -> Unit = { Text("Designation") }
    val officeAddressText: @Composable () -> Unit = { Text("Office Address") }
    val industryTypeText: @Composable () -> Unit = { Text("Type of Industry") }
    val mothersNameText: @Composable () -> Unit = { Text("Mother's Name") }
    val maritalStatusText: @Composable () -> Unit = { Text("Marital Status") }
    val fathersNameText: @Composable () -> Unit = { Text("Father's or Husband's name") }
    val placeOfBirthText: @Composable () -> Unit = { Text("Place of birth") }
    val heightText: @Composable () -> Unit = { Text("Height") }
    /**
     * The trailing spaces are part of the rendered text, as with the weight unit below.
     */
    val heightUnitText: @Composable () -> Unit = { Text("cm  ") }
    val weightText: @Composable () -> Unit = { Text("Weight") }
    val weightUnitText: @Composable () -> Unit = { Text("Kg ") }
    val nomineeNameText: @Composable () -> Unit = { Text("Nominee Name") }
    val nomineeDobText: @Composable () -> Unit = { Text("Nominee DOB") }
    /**
     * The null contentDescription means accessibility services do not announce this icon.
     */
    val nomineeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.calendar_icon),
            contentDescription = null
        )
    }
    /**
     * Passes nomineeIcon to the imported drawEndIcon, which is aliased here as TrailingIcon.
     */
    val iconContent: @Composable () -> Unit = {
        TrailingIcon(nomineeIcon)
    }
    val nomineeRelationText: @Composable () -> Unit = { Text("Nominee Relation") }
    /**
     * The RowScope receiver lets this be passed to RowScope content slots, such as the content of
     * a Material 3 Button.
     */
    val selectButtonContent: @Composable RowScope.() -> Unit = { Text("Select") }
    /**
     * Same label as nomineeDobText, with 24.dp padding at start and top and 12.dp at end and
     * bottom.
     */
    val nomineeDobPaddedText: @Composable () -> Unit = {
        Text(
            text = "Nominee DOB",
            modifier = Modifier.padding(
                start = 24.dp, top = 24.dp, end = 12.dp, bottom = 12.dp
            )
        )
    }
    val lifeInsuranceTitleText: @Composable () -> Unit = { Text("LIFE INSURANCE") }
    /**
     * The BoxScope receiver must match the slot this is passed to.
     */
    val nextButtonContent: @Composable BoxScope.() -> Unit = { Text("NEXT") }
    /**
     * Builds a new state with isSmokingTobacco set to true on each call. The callbacks only return
     * null or do nothing, so the screen renders without any real data source.
     */
    val previewContent: @Composable () -> Unit = {
        val additionalDetailsScreenState = LifeAdditionalDetailsScreenState()
        additionalDetailsScreenState.isSmokingTobacco = true
        additionalDetailsScreen(
            additionalDetailsScreenState,
            SnackbarHostState(),
            { null },
            { null },
            {},
            {}
        )
    }
}
