/*
 * Renders the life-insurance customer details form and writes each field edit straight into the
 * shared LifeCustomerScreensState, which the caller reads when the bottom button fires onSubmit.
 * LifeCustomerDetailsScreen builds the scaffold and lays out two input sections, stacked or side
 * by side, which share one FocusManager so keyboard Next actions can move across both. The first
 * section holds title, name, mobile, email and a date-of-birth picker whose selectable days are
 * limited by the age derived from the current value. The two calendar helpers convert between
 * local dates and the UTC-midnight millis the Material 3 picker works in. The second section holds
 * address lines and fills pincode, city and state from a pincode search activity result.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.screens.life

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.life.LifeCustomerScreensState
import contracts.PincodeContract as PincodeSearchContract
import app.util.Logger
import app.quote.ui.PrimaryButton
import app.quote.ui.defaultKeyboardActions
import app.quote.ui.loadingDialog
import app.quote.ui.qiEditText
import app.quote.ui.qiEditTextClickable
import app.quote.ui.qiSpinner
import app.util3.formatDate
import app.util3.getAgeInYears
import app.util3.minusYears
import app.util3.parseDate
import ui.components.qiScaffold as AppScaffold
import ui.components.qiTopAppBar as AppTopBar
import ui.components.qiBackButton as BackButton
import ui.components.PaddedScaffoldColumn
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * state supplies every field value and the offline, loading and editability flags; onBack goes to
 * the top bar's back button and onSubmit to the bottom button. A caller that wants to show
 * snackbars must pass its own SnackbarHostState, because the default one is remembered here and
 * nothing else can reach it.
 */
@Composable
fun LifeCustomerDetailsScreen(
    onBack: () -> Unit = {},
    onSubmit: (Int) -> Unit = {},
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    state: LifeCustomerScreensState
) {
    AppScaffold(
        topBar = {
            AppTopBar(
                title = { Text(text = "Customer Details") },
                subtitle = { Text(text = "Life Insurance") },
                navigationIcon = { BackButton(onClick = onBack) }
            )
        },
        bottomBar = {
            PrimaryButton(onClick = { onSubmit(0) }) {
                // Only the label follows offline mode; the click always calls onSubmit with 0, so
                // the caller must check state.isOffline itself to tell NEXT from SUBMIT.
                if (state.isOffline.value) {
                    Text(text = "NEXT")
                } else {
                    Text(text = "SUBMIT")
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            val scrollState = rememberScrollState()
            PaddedScaffoldColumn(
                paddingValues,
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 6.dp),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
                // One FocusManager is handed to both sections so moving focus Down from the last
                // field of the first section can reach the second.
                val focusManager = LocalFocusManager.current
                if (state.isOffline.value) {
                    // The offline banner uses the same 864 dp width cap as the wide-layout row
                    // below, so the two line up.
                    Card(
                        modifier = Modifier
                            .padding(start = 6.dp, top = 12.dp, end = 6.dp)
                            .widthIn(max = 864.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.error
                        ),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.error)
                    ) {
                        Text(text = "Offline mode")
                    }
                }
                // Compact screens stack both input sections; wider screens place them side by side
                if (windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                    LifeCustomerInputOne(Modifier.fillMaxWidth(), focusManager, state)
                    LifeCustomerInputTwo(Modifier.fillMaxWidth(), focusManager, state)
                } else {
                    Row(modifier = Modifier.widthIn(max = 864.dp)) {
                        LifeCustomerInputOne(Modifier.weight(1f), focusManager, state)
                        LifeCustomerInputTwo(Modifier.weight(1f), focusManager, state)
                    }
                }
            }
        }
    )

    // Called after the scaffold so the dialog is drawn over the whole screen while state.loading
    // is true.
    loadingDialog(state.loading.value)
}

/**
 * Each var below delegates to the state object held in state, so typing here updates the shared
 * state itself; remember only caches that object reference.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LifeCustomerInputOne(
    modifier: Modifier = Modifier,
    focusManager: FocusManager = LocalFocusManager.current,
    state: LifeCustomerScreensState
) {
    var customerMobile by remember { state.customerMobile }
    var customerTitle by remember { state.customerTitle }
    var customerName by remember { state.customerName }
    var customerEmail by remember { state.customerEmail }
    var customerDob by remember { state.customerDOB }

    Column(
        modifier = modifier.padding(6.dp)
    ) {
        Row {
            //customerTitle
            val genderOptions = if (state.gender.value != "male") stringArrayResource(R.array.gender_female) else stringArrayResource(R.array.gender_male)
            // The female option list is used for any gender value other than exactly "male",
            // including an empty one.
            qiSpinner(
                customerTitle,
                genderOptions.toList(),
                { customerTitle = it },
                Modifier.weight(0.4f),
                label = { Text(text = "Title") }
            )
            qiEditText(
                customerName,
                {
                    // Edits containing anything other than ASCII letters and spaces are dropped,
                    // leaving the previous name; accepted text is stored uppercased, e.g. "ab c"
                    // becomes "AB C" while "a1" is ignored.
                    if (Regex("^[a-zA-Z ]*$").matches(it)) {
                        customerName = it.uppercase()
                    }
                },
                Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                label = { Text(text = "Name") },
                placeholder = { Text(text = "Full name") },
                trailingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                singleLine = true
            )
        }
        // Keeps only the first 10 characters of any input, e.g. pasting 12 characters stores the
        // first 10.
        qiEditText(
            customerMobile,
            { customerMobile = if (it.length > 10) it.substring(0, 10) else it },
            Modifier.fillMaxWidth(),
            label = { Text(text = "Mobile Number") },
            trailingIcon = { Icon(Icons.Filled.Phone, contentDescription = null) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            singleLine = true
        )
        val emailKeyboardActions = defaultKeyboardActions(focusManager)
        qiEditText(
            customerEmail,
            { customerEmail = it },
            Modifier.fillMaxWidth(),
            label = { Text(text = "Email") },
            placeholder = {
                if (!state.isOffline.value) {
                    Text(text = "(Optional)")
                }
            },
            trailingIcon = { Icon(Icons.Filled.Email, contentDescription = null) },
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = emailKeyboardActions
        )
        // Local UI flag, not part of state, so whether the dialog is open is forgotten if this
        // section leaves composition.
        var datePickerVisible by remember { mutableStateOf(false) }
        // Tapping only raises the flag; the picker below appears only when the field is also
        // editable.
        qiEditTextClickable(
            customerDob,
            { datePickerVisible = true },
            Modifier.fillMaxWidth(),
            state.isDobEditable.value,
            label = { Text(text = "Date of Birth") },
            trailingIcon = { Icon(Icons.Filled.DateRange, contentDescription = null) }
        )
        // If isDobEditable turns false while the dialog is open, the dialog disappears but
        // datePickerVisible stays true, so it shows again once editing is allowed.
        if (datePickerVisible && state.isDobEditable.value) {
            // Keyed on customerDob: confirming a new date changes the key, so the next opening
            // rebuilds the picker with a range computed from the new age.
            val datePickerState = remember(customerDob) {
                // A blank or unparsable DOB falls back to minusYears(18), and a null age falls
                // back to 18, so the picker always gets an initial selection and a range.
                val dobDate = customerDob.parseDate("dd-MMM-yyyy") ?: minusYears(18)
                val age = dobDate.getAgeInYears() ?: 18
                // Selectable dates cover exactly one year of birth dates for the current age
                val start = minusYears(age + 1)
                // For age 30 the selectable days run from one day after minusYears(31) up to and
                // including minusYears(30), and yearRange spans the calendar years of those two
                // ends.
                start.add(Calendar.DAY_OF_YEAR, 1)
                val end = minusYears(age)
                val yearRange = start.get(Calendar.YEAR)..end.get(Calendar.YEAR)
                // Both ends are turned into UTC-midnight millis so they compare directly with the
                // UTC-midnight values DatePicker passes to isSelectableDate; local millis carrying
                // a time of day could push the boundary days out of the range.
                val dobRange = start.toUtcDateMillis()..end.toUtcDateMillis()
                val startText = start.formatDate()
                val endText = end.formatDate()
                Logger.debug("dobRange: $dobRange, yearRange: $yearRange, start: $startText, end: $endText")
                // Locale.US fixes the picker's month and weekday text whatever the device
                // language.
                DatePickerState(
                    locale = Locale.US,
                    initialSelectedDateMillis = dobDate.toUtcDateMillis(),
                    yearRange = yearRange,
                    initialDisplayMode = DisplayMode.Picker,
                    selectableDates = object : SelectableDates {
                        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                            return utcTimeMillis in dobRange
                        }

                        // Limits the year list to yearRange, so choosing a year cannot lead
                        // outside the day window.
                        override fun isSelectableYear(year: Int): Boolean {
                            return year in yearRange
                        }
                    }
                )
            }
            // Dismissing by tapping outside or pressing back only closes the dialog; customerDob
            // changes only through the OK button.
            DatePickerDialog(
                onDismissRequest = { datePickerVisible = false },
                confirmButton = {
                    val contentPadding = ButtonDefaults.TextButtonContentPadding
                    TextButton(
                        onClick = {
                            val calendar: Calendar = datePickerState.selectedDateMillis?.let { utcDateToLocal(it) } ?: minusYears(18)
                            customerDob = calendar.formatDate("dd-MMM-yyyy")
                            datePickerVisible = false
                        },
                        contentPadding = PaddingValues(
                            start = 24.dp,
                            top = contentPadding.calculateTopPadding(),
                            end = 24.dp,
                            bottom = contentPadding.calculateBottomPadding()
                        )
                    ) {
                        Text(text = "OK")
                    }
                },
                tonalElevation = 0.dp,
                colors = DatePickerDefaults.colors(containerColor = Color.White)
            ) {
                DatePicker(
                    state = datePickerState,
                    headline = { Text(text = "Select Date of Birth") }
                )
            }
        }
    }
}

/**
 * Builds the UTC-midnight instant for this calendar's year, month and day, the form DatePicker
 * uses for dates. clear() wipes the time fields first; otherwise the current time of day would
 * carry over and the same date could give different millis on each call.
 */
internal fun Calendar.toUtcDateMillis(): Long {
    val utc = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    utc.clear()
    utc.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
    return utc.timeInMillis
}

/**
 * Inverse of toUtcDateMillis: reads year, month and day in UTC, then builds a calendar at midnight
 * in the default time zone. Reading the fields in UTC matters, since in a zone west of UTC the
 * picker's midnight millis read locally fall on the previous day.
 */
internal fun utcDateToLocal(utcMillis: Long): Calendar {
    val utc = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    utc.timeInMillis = utcMillis
    return GregorianCalendar(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
}

/**
 * Second form section: address lines, plus pincode, city and state, which are filled from the
 * pincode search result and written through to state like the first section's fields.
 */
@Composable
private fun LifeCustomerInputTwo(
    modifier: Modifier = Modifier,
    focusManager: FocusManager = LocalFocusManager.current,
    state: LifeCustomerScreensState
) {
    var addressOne by remember { state.addressOne }
    var addressTwo by remember { state.addressTwo }
    var pincode by remember { state.pincode }
    var city by remember { state.city }
    // Named stateName so it does not hide the state parameter it reads from.
    var stateName by remember { state.state }

    Column(
        modifier = modifier.padding(6.dp)
    ) {
        val addressOneKeyboardActions = defaultKeyboardActions(focusManager)
        qiEditText(
            addressOne,
            { addressOne = it },
            Modifier.fillMaxWidth(),
            label = { Text(text = "Address Line 1") },
            placeholder = {
                if (!state.isOffline.value) {
                    Text(text = "(Optional)")
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = addressOneKeyboardActions,
            singleLine = true
        )
        qiEditText(
            addressTwo,
            { addressTwo = it },
            Modifier.fillMaxWidth(),
            label = { Text(text = "Address Line 2") },
            placeholder = {
                if (!state.isOffline.value) {
                    Text(text = "(Optional)")
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            singleLine = true
        )
        // Pincode search result fills pincode, city and state, preferring the first detail entry
        val pincodeLauncher = rememberLauncherForActivityResult(PincodeSearchContract()) { result ->
            val data = result?.second?.data
            // A cancelled or empty result leaves all three fields unchanged; otherwise all three
            // are overwritten together from the same result.
            if (data != null) {
                pincode = data.pincode.code
                city = data.details.firstOrNull()?.city?.name ?: data.city.name
                stateName = data.details.firstOrNull()?.state?.name ?: data.state.name
            }
        }
        // Tapping starts the search with 110 as the launch input whatever the current pincode;
        // whether the field is editable comes from state.isPincodeEditable.
        qiEditTextClickable(
            pincode,
            { pincodeLauncher.launch(110) },
            Modifier.fillMaxWidth(),
            state.isPincodeEditable.value,
            label = { Text(text = "Pincode") },
            trailingIcon = { Icon(Icons.Filled.Search, contentDescription = null) }
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            // City and State have no click action; their text changes only through the pincode
            // result, and they share the pincode field's editable flag.
            qiEditTextClickable(
                city,
                {},
                Modifier.weight(1f),
                state.isPincodeEditable.value,
                label = { Text(text = "City") }
            )
            Spacer(modifier = Modifier.width(12.dp))
            qiEditTextClickable(
                stateName,
                {},
                Modifier.weight(1f),
                state.isPincodeEditable.value,
                label = { Text(text = "State") }
            )
        }
    }
}
