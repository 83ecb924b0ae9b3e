/*
 * Builds a two-step life insurance quotation form in Compose, bound directly to the state holders
 * of LifeQuotationViewModel. LifeQuotationScreens hosts a list-detail pane scaffold: customer
 * details (LifeQuotationScreenOne) sit in the list pane, and plan choices (LifeQuotationScreenTwo)
 * sit in the detail pane. A bottom button validates the first step before moving to the detail
 * pane, then validates everything and runs onShowQuotes. Both screens read and write the same view
 * model, so step-one values such as the date of birth decide what step two shows. Date of birth
 * and pincode are only displayed here; taps on them run the caller's Runnables.
 */
package ui.screens.life

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel
import app.theme.DividerColor
import app.util3.formatIndianNumber
import app.util3.toIndianAmount
import numberformat.CommaOffsetTransformation
import app.quote.ui.HeaderText
import app.quote.ui.PrimaryButton
import app.quote.ui.qiEditText
import app.quote.ui.qiEditTextClickable
import app.quote.ui.qiSpinner

/**
 * Takes the theme's small shape and squares its two end corners, so the first button of a
 * segmented row joins flush with the next one. It reads MaterialTheme, so it can only be called
 * during composition.
 */
@Composable
fun getSegmentedShapeStart(): Shape {
    return MaterialTheme.shapes.small.copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))
}

/**
 * Mirror of getSegmentedShapeStart: it squares the two start corners for the last button of a row.
 * Middle buttons elsewhere in this file use RectangleShape instead.
 */
@Composable
fun getSegmentedShapeEnd(): Shape {
    return MaterialTheme.shapes.small.copy(topStart = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
}

/**
 * Shows the given text in a card inside a dialog that closes on back press or outside tap. A null
 * title draws nothing, so a caller can pass nullable state straight in. The caller's onDismiss
 * must clear that state, or the dialog reappears on the next composition.
 */
@Composable
fun HelpDialog(title: String?, onDismiss: () -> Unit) {
    if (title == null) return

    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = true)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors()
        ) {
            Text(text = title, modifier = Modifier.padding(16.dp))
        }
    }
}

/**
 * First step of the form, a scrollable column of customer fields. Each field writes straight into
 * a view model state on every keystroke or selection, so nothing is held locally except scroll and
 * focus. The date of birth cannot be typed; tapping it only runs onDOBClicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LifeQuotationScreenOne(viewModel: LifeQuotationViewModel, onDOBClicked: Runnable, modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    Column(modifier = modifier.padding(horizontal = 12.dp).verticalScroll(scrollState)) {
        Row(verticalAlignment = Alignment.Bottom) {
            // The name filter rejects the whole edit when it contains anything other than ASCII
            // letters and spaces, so the field keeps its previous value. Accepted text is stored
            // uppercased: "ab c" becomes "AB C", while "ab1" is ignored.
            qiEditText(
                value = viewModel.customerName.value,
                onValueChange = {
                    if (Regex("^[a-zA-Z ]*$").matches(it)) {
                        viewModel.customerName.value = it.uppercase()
                    }
                },
                modifier = Modifier.weight(1f),
                label = { Text("Customer Name") },
                placeholder = { Text("Full name") },
                trailingIcon = { Icon(Icons.Outlined.Person, contentDescription = null) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                singleLine = true
            )
            Spacer(Modifier.width(12.dp))
            // Longer input is cut to its first ten characters rather than rejected, so pasting
            // twelve characters keeps the first ten. The only other restriction is the number
            // keyboard.
            qiEditText(
                value = viewModel.customerMobile.value,
                onValueChange = {
                    viewModel.customerMobile.value = if (it.length > 10) it.substring(0, 10) else it
                },
                modifier = Modifier.weight(1f),
                label = { Text("Mobile Number") },
                trailingIcon = { Icon(Icons.Outlined.Phone, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                singleLine = true
            )
        }

        // Shows the income with thousands separators while the stored value stays a plain number
        val incomeTransformation = remember {
            // The formatter reads the view model's current income each time it runs, not the
            // captured field text. That lets remember with no keys keep one transformation object
            // across recompositions.
            CommaOffsetTransformation.transformation { formatIndianNumber(viewModel.customerIncome.intValue) }
        }
        // Zero is shown as an empty field, so clearing the field or typing unparseable text stores
        // 0 and leaves the field blank. Parsing strips commas, reads the text as a Double and
        // truncates it: "12,50,000" gives 1250000, "1200.9" gives 1200, "abc" gives 0, and values
        // beyond Int range saturate at Int.MAX_VALUE.
        val income = viewModel.customerIncome.intValue
        qiEditText(
            value = if (income == 0) "" else income.toString(),
            onValueChange = {
                viewModel.customerIncome.intValue = it.replace(",", "").toDoubleOrNull()?.toInt() ?: 0
            },
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            label = { Text("Annual Income") },
            prefix = { Text("₹ ") },
            visualTransformation = incomeTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
            singleLine = true
        )

        HeaderText(text = stringResource(2132017561))
        // Tobacco use is held as an int, 0 for No and 1 for Yes. Any other value leaves both
        // buttons unselected.
        SingleChoiceSegmentedButtonRow(modifier = Modifier.defaultMinSize(minWidth = 200.dp)) {
            SegmentedButton(
                selected = viewModel.consumesTobacco.intValue == 0,
                onClick = { viewModel.consumesTobacco.intValue = 0 },
                shape = getSegmentedShapeStart(),
                icon = {},
                label = { Text("No") }
            )
            SegmentedButton(
                selected = viewModel.consumesTobacco.intValue == 1,
                onClick = { viewModel.consumesTobacco.intValue = 1 },
                shape = getSegmentedShapeEnd(),
                modifier = Modifier.padding(end = 8.dp),
                icon = {},
                label = { Text("Yes") }
            )
        }
        HorizontalDivider(color = DividerColor)

        // The option lists are read once from the keys of the view model's maps, because remember
        // has no keys. The map key itself is what gets stored as the selection.
        val qualifications = remember { viewModel.qualificationList.keys.toList() }
        qiSpinner(
            selected = viewModel.customerQualification.value,
            options = qualifications,
            onSelect = { viewModel.customerQualification.value = it },
            modifier = Modifier.padding(top = 10.dp),
            label = { Text("Qualification") }
        )

        val occupations = remember { viewModel.occupationList.keys.toList() }
        qiSpinner(
            selected = viewModel.customerOccupation.value,
            options = occupations,
            onSelect = { viewModel.customerOccupation.value = it },
            modifier = Modifier.padding(top = 10.dp),
            label = { Text("Occupation") }
        )

        HeaderText(text = stringResource(2132017832))
        SingleChoiceSegmentedButtonRow(modifier = Modifier.defaultMinSize(minWidth = 250.dp)) {
            // Gender is stored as the lowercase strings "male" and "female". Any other value
            // leaves both buttons unselected.
            SegmentedButton(
                selected = viewModel.customerGender.value == "male",
                onClick = { viewModel.customerGender.value = "male" },
                shape = getSegmentedShapeStart(),
                icon = {},
                label = { Text("Male") }
            )
            SegmentedButton(
                selected = viewModel.customerGender.value == "female",
                onClick = { viewModel.customerGender.value = "female" },
                shape = getSegmentedShapeEnd(),
                icon = {},
                label = { Text("Female") }
            )
        }
        HorizontalDivider(color = DividerColor)

        // focusable(false) keeps the keyboard from opening on this field. The shown text is
        // whatever the view model holds, set by whoever handles onDOBClicked.
        qiEditTextClickable(
            value = viewModel.customerDOB.value,
            onClick = { onDOBClicked.run() },
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth().focusable(false),
            label = { Text("Date of Birth") },
            trailingIcon = { Icon(Icons.Outlined.DateRange, contentDescription = null) }
        )
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Second step of the form. Which controls appear depends on productType (term or investment), on
 * whether customerDOB is set (the cover and pay-term controls), and on payTillState (the custom
 * pay-term spinner and the premium frequency).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LifeQuotationScreenTwo(viewModel: LifeQuotationViewModel, onPincodeClicked: Runnable, modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // One nullable string serves every info button on this screen. Setting it opens HelpDialog,
    // and dismissing the dialog sets it back to null.
    var helpText by remember { mutableStateOf<String?>(null) }

    if (helpText != null) {
        HelpDialog(helpText, onDismiss = { helpText = null })
    }

    Column(modifier = modifier.padding(horizontal = 12.dp).verticalScroll(scrollState)) {
        HeaderText(text = "Select Plan Type", isRequired = true) {
            IconButton(onClick = { helpText = "Term plans give pure life cover, saving and ULIP plans build returns." }) {
                Icon(Icons.Outlined.Info, contentDescription = "Help")
            }
        }

        // Plan type is stored as "term", "saving" or "ulip". The three buttons use start, square
        // and end shapes so they form one joined row.
        SingleChoiceSegmentedButtonRow(modifier = Modifier.defaultMinSize(minWidth = 250.dp)) {
            SegmentedButton(
                selected = viewModel.productType.value == "term",
                onClick = { viewModel.productType.value = "term" },
                shape = getSegmentedShapeStart(),
                icon = {},
                label = { Text("Term") }
            )
            SegmentedButton(
                selected = viewModel.productType.value == "saving",
                onClick = { viewModel.productType.value = "saving" },
                shape = RectangleShape,
                icon = {},
                label = { Text("Saving") }
            )
            SegmentedButton(
                selected = viewModel.productType.value == "ulip",
                onClick = { viewModel.productType.value = "ulip" },
                shape = getSegmentedShapeEnd(),
                icon = {},
                label = { Text("ULIP") }
            )
        }
        HorizontalDivider(color = DividerColor)

        // animateContentSize smooths the height change when switching between the term branch and
        // the investment branch.
        Column(modifier = Modifier.fillMaxWidth().animateContentSize()) {
            if (viewModel.productType.value == "term") {
                val sumAssured = viewModel.sumAssured.intValue
                // The stored amount is a key of sumInsuredList, and its label is shown. An amount
                // with no matching key falls back to toIndianAmount, so the spinner still shows a
                // value.
                val selectedValue = viewModel.sumInsuredList[sumAssured] ?: toIndianAmount(sumAssured)
                // Labels are remembered once with no key, in map iteration order.
                val sumInsuredOptions = remember { viewModel.sumInsuredList.values.toList() }
                // onSelect maps a label back to its amount by taking the first entry with an equal
                // label. If none matches, it tries the label as an integer, else stores 0. With
                // duplicate labels the first entry's key wins.
                qiSpinner(
                    selected = selectedValue,
                    options = sumInsuredOptions,
                    onSelect = { selected ->
                        viewModel.sumAssured.intValue =
                            viewModel.sumInsuredList.entries.firstOrNull { it.value == selected }?.key
                                ?: selected.toIntOrNull() ?: 0
                    },
                    label = {
                        HeaderText(text = "Sum Assured") {
                            IconButton(onClick = { helpText = "The amount paid to the nominee as life cover." }) {
                                Icon(Icons.Outlined.Info, contentDescription = "Help")
                            }
                        }
                    },
                    prefix = { Text("₹") }
                )
            } else {
                // Investment amount is nullable: empty or unparseable text stores null and shows
                // an empty field. Commas are stripped and decimals truncated, so "50,000.5" stores
                // 50000.
                qiEditText(
                    value = viewModel.amountToInvest?.toString() ?: "",
                    onValueChange = {
                        viewModel.amountToInvest = it.replace(",", "").toDoubleOrNull()?.toInt()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Amount to Invest") },
                    leadingIcon = null,
                    prefix = { Text("₹ ") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
                    singleLine = true
                )

                HeaderText(text = "Select income receiving mode.")
                // Receiving mode is stored as "monthly" or "yearly". Any other value selects
                // neither button.
                SingleChoiceSegmentedButtonRow {
                    SegmentedButton(
                        selected = viewModel.amountReceivingFrequency == "monthly",
                        onClick = { viewModel.amountReceivingFrequency = "monthly" },
                        shape = getSegmentedShapeStart(),
                        icon = {},
                        label = { Text("Monthly") }
                    )
                    SegmentedButton(
                        selected = viewModel.amountReceivingFrequency == "yearly",
                        onClick = { viewModel.amountReceivingFrequency = "yearly" },
                        shape = getSegmentedShapeEnd(),
                        icon = {},
                        label = { Text("Yearly") }
                    )
                }
            }
        }

        // The cover-age range comes from calculateCoverTillAge, which is only called once a date
        // of birth is set. Until then only this notice is shown in place of the cover and pay-term
        // controls.
        if (viewModel.customerDOB.value.isBlank()) {
            Row(modifier = Modifier.padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Outlined.Info,
                    contentDescription = "Info",
                    modifier = Modifier.size(100.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.width(12.dp))
                Text("Please select date of birth before you select premium paying term and policy term.")
            }
        } else {
            val dob = viewModel.customerDOB.value
            // The range is recomputed only when the DOB string changes. Its start is used below as
            // the customer's starting age when counting pay years.
            val coverRange = remember(dob) { viewModel.calculateCoverTillAge() }
            // Zero shows as an empty box; any other value shows whole years, so 75.6 shows "75".
            val coverTillText = remember(viewModel.coverTillFloat.floatValue) {
                val coverTill = viewModel.coverTillFloat.floatValue
                if (coverTill == 0f) "" else coverTill.toInt().toString()
            }

            HeaderText(text = "Until what age does customer want to be covered?")
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The slider passes its value as text, such as "70.0", to the same updateCoverTill
                // the text box uses, so both inputs share one update path. Clearing focus drops
                // any edit in progress in the text box while dragging.
                Slider(
                    value = viewModel.coverTillFloat.floatValue,
                    onValueChange = {
                        viewModel.updateCoverTill(it.toString(), coverRange)
                        focusManager.clearFocus()
                    },
                    modifier = Modifier.weight(1f),
                    valueRange = coverRange
                )
                Spacer(Modifier.width(12.dp))
                // Typed text goes unparsed to updateCoverTill together with the range.
                qiEditText(
                    value = coverTillText,
                    onValueChange = { viewModel.updateCoverTill(it, coverRange) },
                    modifier = Modifier.width(90.dp),
                    suffix = { Text("yrs") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }

            HeaderText(text = "Select premium paying term") {
                IconButton(onClick = { helpText = "The number of years for which premiums are paid." }) {
                    Icon(Icons.Outlined.Info, contentDescription = "Help")
                }
            }

            // payTillState: 60 pays till age 60, -10/-15 pay for that many years, -2 is single pay
            val payTill = viewModel.payTillState.intValue
            // With && binding tighter than ||, this is true for -1 (Other chosen, no term yet), -2
            // (single pay), or any positive age other than 60. For example 65 gives true, while 60
            // and -10 give false. It is recomputed only when payTill changes.
            val isOtherPayTerm = remember(payTill) {
                val current = viewModel.payTillState.intValue
                current > 0 && current != 60 || viewModel.payTillState.intValue == -1 ||
                    viewModel.payTillState.intValue == -2
            }
            // Till 60 is offered only when the range starts below 60 and cover reaches at least
            // 60. With a start of 30 and cover till 75 it shows; with a start of 62 it does not.
            val showTill60 = remember(coverRange.start, viewModel.coverTillFloat.floatValue) {
                coverRange.start < 60f && viewModel.coverTillFloat.floatValue.toInt() >= 60
            }
            // Pay years are counted as cover age minus range start plus 5, with cover truncated
            // first. With a start of 30 and cover till 35 this gives 10, so 10 Years shows but 15
            // Years does not.
            val show10Years = remember(coverRange.start, viewModel.coverTillFloat.floatValue) {
                viewModel.coverTillFloat.floatValue.toInt() - coverRange.start + 5 >= 10f
            }
            // Same count with a threshold of 15: with a start of 30, cover must reach 40 before 15
            // Years appears.
            val show15Years = remember(coverRange.start, viewModel.coverTillFloat.floatValue) {
                viewModel.coverTillFloat.floatValue.toInt() - coverRange.start + 5 >= 15f
            }

            SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                if (showTill60) {
                    SegmentedButton(
                        selected = viewModel.payTillState.intValue == 60,
                        onClick = { viewModel.payTillState.intValue = 60 },
                        shape = getSegmentedShapeStart(),
                        icon = {},
                        label = { Text("Till 60") }
                    )
                }
                if (show10Years) {
                    SegmentedButton(
                        selected = viewModel.payTillState.intValue == -10,
                        onClick = { viewModel.payTillState.intValue = -10 },
                        shape = RectangleShape,
                        icon = {},
                        label = { Text("10 Years") }
                    )
                }
                if (show15Years) {
                    SegmentedButton(
                        selected = viewModel.payTillState.intValue == -15,
                        onClick = { viewModel.payTillState.intValue = -15 },
                        shape = RectangleShape,
                        icon = {},
                        label = { Text("15 Years") }
                    )
                }
                // Other is always shown. Tapping it outside Other mode sets -1, which opens the
                // spinner with its prompt. Tapping it again while a custom term or single pay is
                // chosen does nothing, so that choice is kept.
                SegmentedButton(
                    selected = isOtherPayTerm,
                    onClick = { if (!isOtherPayTerm) viewModel.payTillState.intValue = -1 },
                    shape = MaterialTheme.shapes.small.copy(topStart = CornerSize(0.dp), bottomStart = CornerSize(0.dp)),
                    icon = {},
                    label = { Text("Other") }
                )
            }

            // The spinner is visible only in Other mode, and its options are (payTill value,
            // label) pairs: onSelect stores the first part, and displayText shows the second.
            AnimatedVisibility(visible = isOtherPayTerm, modifier = Modifier.fillMaxWidth()) {
                val currentPayTill = viewModel.payTillState.intValue
                // This builds the current pair: -2 shows "Single Pay", and -1 shows a prompt. A
                // positive age shows years counted as age minus range start plus 5, so a start of
                // 30 with age 65 shows "Pay for 40 years (Age 65)". Outside Other mode it yields
                // -99 with empty text.
                val payTillSelection = remember(currentPayTill) {
                    val selected = viewModel.payTillState.intValue
                    if (isOtherPayTerm) {
                        if (selected == -2) {
                            -2 to "Single Pay"
                        } else if (selected == -1) {
                            -1 to "Select pay term"
                        } else {
                            val years = (selected - coverRange.start + 5).toInt()
                            selected to "Pay for $years years (Age ${viewModel.payTillState.intValue})"
                        }
                    } else {
                        -99 to ""
                    }
                }
                // Options come from the view model and are rebuilt when the range or the displayed
                // cover age changes.
                val payOptions = remember(coverRange, coverTillText) {
                    viewModel.calculatePayOptions(coverRange, coverTillText)
                }
                qiSpinner(
                    selected = payTillSelection,
                    options = payOptions,
                    onSelect = { viewModel.payTillState.intValue = it.first },
                    displayText = { it.second }
                )
            }
        }

        // Premium frequency is hidden for single pay (-2) and shown for every other payTill value.
        AnimatedVisibility(visible = viewModel.payTillState.intValue != -2) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Frequencies are stored lowercase and shown uppercased.
                val frequencies = remember { listOf("monthly", "quarterly", "half-yearly", "yearly") }
                qiSpinner(
                    selected = viewModel.premiumFrequency.value,
                    options = frequencies,
                    onSelect = { viewModel.premiumFrequency.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    displayText = { it.uppercase() },
                    label = { Text("Premium Frequency") }
                )
            }
        }

        // Return of premium is asked only for term plans. Comparing with == true and == false
        // means a null value selects neither button.
        if (viewModel.productType.value == "term") {
            HeaderText(text = "Do you wish to have return of premium?") {
                IconButton(onClick = { helpText = "Premiums paid are returned at the end of the policy term." }) {
                    Icon(Icons.Outlined.Info, contentDescription = "Help")
                }
            }
            SingleChoiceSegmentedButtonRow(modifier = Modifier.defaultMinSize(minWidth = 250.dp)) {
                SegmentedButton(
                    selected = viewModel.returnOfPremium.value == true,
                    onClick = { viewModel.returnOfPremium.value = true },
                    shape = getSegmentedShapeStart(),
                    icon = {},
                    label = { Text("Yes") }
                )
                SegmentedButton(
                    selected = viewModel.returnOfPremium.value == false,
                    onClick = { viewModel.returnOfPremium.value = false },
                    shape = getSegmentedShapeEnd(),
                    icon = {},
                    label = { Text("No") }
                )
            }
            HorizontalDivider(color = DividerColor)
        }

        // The field reads pincode.code through nullable links, so a null at any level shows an
        // empty field.
        qiEditTextClickable(
            value = viewModel.pincode.value?.pincode?.code ?: "",
            onClick = { onPincodeClicked.run() },
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            label = { Text("Pincode") },
            trailingIcon = { Icon(Icons.Outlined.LocationOn, contentDescription = null) }
        )

        val pincodeDetails = viewModel.pincode.value
        val cityName = pincodeDetails?.city?.name
        // Location counts as missing when either the city name or the state name is null or blank.
        // The read-only city and state row appears only when both are present.
        val isLocationMissing = if (!cityName.isNullOrBlank()) {
            pincodeDetails?.state?.name.isNullOrBlank()
        } else {
            true
        }

        AnimatedVisibility(visible = !isLocationMissing) {
            Row(modifier = Modifier.fillMaxWidth()) {
                qiEditTextClickable(
                    value = viewModel.pincode.value?.city?.name ?: "",
                    onClick = {},
                    modifier = Modifier.weight(1f),
                    label = { Text("City") }
                )
                Spacer(Modifier.width(12.dp))
                qiEditTextClickable(
                    value = viewModel.pincode.value?.state?.name ?: "",
                    onClick = {},
                    modifier = Modifier.weight(1f),
                    label = { Text("State") }
                )
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Top-level host for both steps. One bottom button drives the flow: while the detail pane is not
 * expanded it validates step one and navigates to the detail pane. Once the detail pane is
 * expanded it runs full validation and calls onShowQuotes. Validation errors go to a snackbar
 * instead.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun LifeQuotationScreens(
    viewModel: LifeQuotationViewModel,
    onDOBClicked: Runnable,
    onPincodeClicked: Runnable,
    onShowQuotes: Runnable = Runnable {}
) {
    val navigator = rememberListDetailPaneScaffoldNavigator()
    // Once the second screen is visible the button validates everything and shows the quotes
    val isDetailExpanded = navigator.scaffoldValue.primary == PaneAdaptedValue.Expanded
    // showSnackbar suspends until the snackbar is gone, so it runs in a scope tied to this
    // composable instead of blocking the click handler.
    val coroutine = rememberCoroutineScope()
    val buttonText = remember(isDetailExpanded) { if (isDetailExpanded) "SHOW QUOTES" else "NEXT" }

    // Back is handled only while the navigator can go back, for example from the detail pane to
    // the list. Otherwise the press passes to the next handler.
    BackHandler(navigator.canNavigateBack()) { navigator.navigateBack() }

    val snackBarState = remember { SnackbarHostState() }

    // The validators return an error message, and a null or blank result means the input is valid.
    Scaffold(
        bottomBar = {
            PrimaryButton(onClick = {
                val error = if (isDetailExpanded) viewModel.validateFull() else viewModel.validateInputOne()
                if (!error.isNullOrBlank()) {
                    coroutine.launch { snackBarState.showSnackbar(error) }
                } else if (isDetailExpanded) {
                    onShowQuotes.run()
                } else {
                    // Moving to the detail pane changes scaffoldValue, which flips
                    // isDetailExpanded and with it the button text and the validation used on the
                    // next press.
                    navigator.navigateTo(ListDetailPaneScaffoldRole.Detail)
                }
            }) { Text(buttonText) }
        },
        snackbarHost = { SnackbarHost(snackBarState) },
        containerColor = Color.White
    ) { padding ->
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Each pane prefers half the screen width less 16dp, so an 800dp-wide screen gives 384dp.
        // The Scaffold padding keeps the panes clear of the bottom button.
        ListDetailPaneScaffold(
            directive = navigator.scaffoldDirective.copy(defaultPanePreferredWidth = (screenWidthDp / 2 - 16).dp),
            value = navigator.scaffoldValue,
            listPane = { LifeQuotationScreenOne(viewModel, onDOBClicked) },
            detailPane = { LifeQuotationScreenTwo(viewModel, onPincodeClicked) },
            modifier = Modifier.padding(padding)
        )
    }
}
