/*
 * Builds a two-page form for additional details: a personal page with family, body and nominee
 * data, and an official page with optional work fields. Both pages write straight into one shared
 * LifeAdditionalDetailsScreenState. additionalDetailsScreen puts the personal page in the list
 * pane and the official page in the detail pane of an adaptive list-detail scaffold, so narrow
 * windows show one page at a time and wide ones can show both. Its Continue button drives the
 * flow: validateOne runs first, then the click either moves to the detail pane or, once that pane
 * is shown, runs validateTwo and submitData.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.screens.life

import `in`.drarovia.quickinsure.model.life.LifeAdditionalDetailsScreenState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.layout.calculatePaneScaffoldDirective
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.util3.formatDate
import app.util3.minusYears
import app.util3.parseDate
import app.quote.ui.PrimaryButton as PrimaryButtonKt
import fields.qiEditText
import fields.qiEditTextClickable
import fields.qiSpinner
import headers.sectionTitle
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import ui.components.qiScaffold as AppScaffold
import ui.components.qiTopAppBar as AppTopBar
import ui.components.qiBackButton as BackButton

/**
 * Shows four optional work fields in a scrolling column. Each change is written into state at once
 * with no filtering, so typed text is stored as is and read back from the same properties on
 * recomposition.
 */
@Composable
fun officialDetails(state: LifeAdditionalDetailsScreenState) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
        horizontalAlignment = Alignment.Start
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            qiEditText(
                text = state.organisationName,
                onValueChange = { state.organisationName = it },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Organisation Name (Optional)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            qiEditText(
                text = state.designation,
                onValueChange = { state.designation = it },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Designation (Optional)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            // maxLines = 2 caps the address at two visible lines; the other fields leave that
            // limit to qiEditText.
            qiEditText(
                text = state.officeAddress,
                onValueChange = { state.officeAddress = it },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Office Address (Optional)") },
                maxLines = 2,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            qiEditText(
                text = state.typeOfIndustry,
                onValueChange = { state.typeOfIndustry = it },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Type Of Industry (Optional)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
        }

        // The 24dp spacer leaves room at the end of the scroll so the last field does not sit
        // flush with the pane edge.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Collects family, body and nominee data. Only isDatePickerShown is local; it is remembered across
 * recompositions and reset on confirm or dismiss, while every entered value lives in state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun personalDetails(state: LifeAdditionalDetailsScreenState) {
    val scrollState = rememberScrollState()
    // Set to true either by the nominee name field's Next action or by tapping the DOB field.
    var isDatePickerShown by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The regex must match the whole new text, so only ASCII letters and whitespace pass.
            // On any other keystroke state is left unchanged and the field keeps its previous
            // value. Accepted text is upper-cased with Locale.ROOT, so the result does not depend
            // on the device language. For example, "ab c" is stored as "AB C", while "ab1" is
            // rejected.
            qiEditText(
                text = state.motherName,
                onValueChange = { if (Regex("[A-Za-z\\s]*").matches(it)) state.motherName = it.uppercase(Locale.ROOT) },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Mothers Name") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            // The two options are fixed here, and onSelected stores the chosen string as is.
            qiSpinner(
                selectedValue = state.maritalStatus,
                items = listOf("Married", "Unmarried"),
                onSelected = { state.maritalStatus = it },
                title = { Text("Marital Status") }
            )

            // Uses the same letters-and-whitespace filter and upper-casing as the mother's name
            // field.
            qiEditText(
                text = state.daddyName,
                onValueChange = { if (Regex("[A-Za-z\\s]*").matches(it)) state.daddyName = it.uppercase(Locale.ROOT) },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Father's Name") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            qiEditText(
                text = state.placeOfBirth,
                onValueChange = { state.placeOfBirth = it },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Place of Birth (Optional)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            Row(modifier = Modifier.fillMaxWidth()) {
                // Height and weight accept any text. KeyboardType.Number only picks the on-screen
                // keypad and does not stop other characters from reaching state. Both fields have
                // weight 1f, so they split the row equally around the 12dp gap.
                qiEditText(
                    text = state.height,
                    onValueChange = { state.height = it },
                    modifier = Modifier.weight(1f),
                    title = { Text("Height") },
                    suffix = { Text("cm") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                )

                Spacer(modifier = Modifier.width(12.dp))

                qiEditText(
                    text = state.weight,
                    onValueChange = { state.weight = it },
                    modifier = Modifier.weight(1f),
                    title = { Text("Weight") },
                    suffix = { Text("kg") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                )
            }
        }

        // Separates the applicant's own fields from the nominee fields that follow.
        sectionTitle(text = "Nominee Details")

        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            qiEditText(
                text = state.nomineeName,
                onValueChange = { if (Regex("[A-Za-z\\s]*").matches(it)) state.nomineeName = it.uppercase(Locale.ROOT) },
                modifier = Modifier.fillMaxWidth(),
                title = { Text("Nominee Name") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                // Moving on from the name field opens the date picker for the date of birth
                keyboardActions = KeyboardActions(onNext = { isDatePickerShown = true })
            )

            Row(modifier = Modifier.fillMaxWidth()) {
                // The DOB field is not typed into. Tapping it opens the picker, and its text
                // changes only when OK is pressed in the dialog.
                qiEditTextClickable(
                    text = state.nomineeDob,
                    onClick = { isDatePickerShown = true },
                    modifier = Modifier.weight(1f),
                    title = { Text("Nominee DOB") },
                    trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) }
                )

                Spacer(modifier = Modifier.width(12.dp))

                // Lists state.relations, shows each item by its name and stores the whole selected
                // item, not the string.
                qiSpinner(
                    modifier = Modifier.weight(1f),
                    selectedValue = state.nomineeRelation,
                    items = state.relations,
                    onSelected = { state.nomineeRelation = it },
                    itemStringSelector = { it.name },
                    title = { Text("Nominee Relation") }
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The dialog is composed only while the flag is true, so closing it removes it and its
        // picker state from composition.
        if (isDatePickerShown) {
            // Keyed on nomineeDob, so the picker state is rebuilt whenever the stored date changes
            // and reopening starts on the saved date. Text that fails to parse as dd-MMM-yyyy,
            // including an empty value, falls back to 18 years before today.
            val datePickerState = remember(state.nomineeDob) {
                val currentSetDate = state.nomineeDob.parseDate(dateFormat = "dd-MMM-yyyy") ?: minusYears(18)
                val minDate = minusYears(100)
                // The selectable window runs from 100 years ago to 18 years ago. If the current
                // year is Y, the years offered are Y-100 through Y-18. Days are compared as
                // UTC-day millis, the same form the picker reports, so a day is selectable only
                // when its millis fall between the two converted bounds.
                val maxDate = minusYears(18)
                val yearLimits = minDate.get(Calendar.YEAR)..maxDate.get(Calendar.YEAR)
                val dateLimits = minDate.toUtcDateMillis()..maxDate.toUtcDateMillis()
                DatePickerState(
                    locale = Locale.US,
                    initialSelectedDateMillis = currentSetDate.toUtcDateMillis(),
                    yearRange = yearLimits,
                    initialDisplayMode = DisplayMode.Picker,
                    selectableDates = object : SelectableDates {
                        override fun isSelectableDate(utcTimeMillis: Long): Boolean = dateLimits.contains(utcTimeMillis)

                        override fun isSelectableYear(year: Int): Boolean = yearLimits.contains(year)
                    }
                )
            }

            // Dismissing only hides the dialog and leaves the DOB untouched. There is no cancel
            // button, so OK is the only path that stores a date.
            DatePickerDialog(
                onDismissRequest = { isDatePickerShown = false },
                confirmButton = {
                    val defaultPadding = ButtonDefaults.TextButtonContentPadding
                    TextButton(
                        onClick = {
                            val calendar = datePickerState.selectedDateMillis?.let { utcDateToLocal(it) } ?: minusYears(18)
                            state.nomineeDob = calendar.formatDate("dd-MMM-yyyy")
                            isDatePickerShown = false
                        },
                        contentPadding = PaddingValues(
                            start = 24.dp,
                            top = defaultPadding.calculateTopPadding(),
                            end = 24.dp,
                            bottom = defaultPadding.calculateBottomPadding()
                        )
                    ) {
                        Text("OK")
                    }
                },
                tonalElevation = 0.dp,
                colors = DatePickerDefaults.colors(containerColor = Color.White)
            ) {
                // The headline replaces the picker's default heading with the field name.
                DatePicker(
                    state = datePickerState,
                    headline = { Text("Nominee DOB") }
                )
            }
        }
    }
}

/**
 * Hosts both pages. validateOne and validateTwo return an error message, or null when the input
 * passes. submitData runs only after both pass. onBackPressed is used only by the top bar button.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun additionalDetailsScreen(
    state: LifeAdditionalDetailsScreenState,
    snackbarHost: SnackbarHostState,
    validateOne: () -> String?,
    validateTwo: () -> String?,
    submitData: () -> Unit,
    onBackPressed: () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Each pane prefers half the screen width less 16dp; a 900dp screen gives 434dp. The Int type
    // matches the content value 1 passed to navigateTo below.
    val navigator = rememberListDetailPaneScaffoldNavigator<Int>(
        scaffoldDirective = calculatePaneScaffoldDirective(currentWindowAdaptiveInfo())
            .copy(defaultPanePreferredWidth = (screenWidthDp / 2 - 16).dp)
    )
    val scope = rememberCoroutineScope()

    // Enabled only while the navigator has history, so system back first returns from the official
    // page to the personal page; otherwise other back handlers receive it. The top bar button
    // calls onBackPressed directly and skips the pane history.
    BackHandler(navigator.canNavigateBack()) {
        navigator.navigateBack()
    }

    // In this scaffold primary is the detail pane and secondary is the list pane. When both are
    // expanded on a wide window, the title therefore reads "Personal Details".
    val scaffoldValue = navigator.scaffoldValue
    // Only the detail pane is visible
    val pageName = if (scaffoldValue.primary == PaneAdaptedValue.Expanded &&
        scaffoldValue.secondary != PaneAdaptedValue.Expanded
    ) {
        "Official Details"
    } else {
        "Personal Details"
    }

    AppScaffold(
        topBar = {
            AppTopBar(
                actions = {},
                title = { Text(pageName) },
                navigationIcon = { BackButton(onClick = { onBackPressed() }) }
            )
        },
        bottomBar = {
            PrimaryButtonKt(
                onClick = {
                    scope.launch {
                        // Runs in a coroutine because showSnackbar suspends. validateOne is
                        // checked on every click, before the pane state is looked at, so a
                        // first-page error blocks even the final submit.
                        val firstError = validateOne()
                        if (firstError != null) {
                            snackbarHost.showSnackbar(firstError)
                        } else if (navigator.scaffoldValue.primary == PaneAdaptedValue.Expanded) {
                            val secondError = validateTwo()
                            if (secondError != null) {
                                snackbarHost.showSnackbar(secondError)
                            } else {
                                submitData()
                            }
                        } else {
                            // Only the list pane is showing, so the click opens the official page
                            // instead of submitting.
                            navigator.navigateTo(ListDetailPaneScaffoldRole.Detail, 1)
                        }
                    }
                }
            ) {
                Text("Continue")
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHost) },
        containerColor = Color.White
    ) { padding ->
        Box(
            modifier = Modifier.fillMaxWidth().padding(padding),
            contentAlignment = Alignment.TopCenter
        ) {
            // Both panes receive the same state object, so moving between them loses no input.
            // widthIn caps the scaffold at 872dp, and the Box centres it at the top on wider
            // screens.
            ListDetailPaneScaffold(
                directive = navigator.scaffoldDirective,
                value = navigator.scaffoldValue,
                detailPane = {
                    AnimatedPane { officialDetails(state = state) }
                },
                listPane = {
                    AnimatedPane { personalDetails(state = state) }
                },
                modifier = Modifier.widthIn(max = 872.dp)
            )
        }
    }
}
