/*
 * Exposes the views of SettingsBinding4 as read-only extension properties named for the travel
 * quotation form. Each getter only returns the binding field, so values are read live on every
 * access, and a renamed binding field needs only its own line here changed.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import app.binding.FlexEditTextBinding
import app.binding.SettingsBinding4
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

// The views of the travel quotation form (layout settings4) under the names that
// TravelQuotationEditCreateActivityV2 reads. SettingsBinding4 holds them under other names, in the
// order of their ids: the member age fields and member toggles child 1, child 2, father, mother,
// self, spouse; the insurance type chips family, individual, student.

val SettingsBinding4.saveButton: AppCompatButton get() = actionButton

/**
 * These six return FlexEditTextBinding, a nested binding rather than a view, so callers reach the
 * input through it.
 */
val SettingsBinding4.firstOption: FlexEditTextBinding get() = titleInput
val SettingsBinding4.secondOption: FlexEditTextBinding get() = priceField
val SettingsBinding4.fatherField: FlexEditTextBinding get() = inputThree
val SettingsBinding4.motherField: FlexEditTextBinding get() = inputFour
val SettingsBinding4.selfField: FlexEditTextBinding get() = inputFive
val SettingsBinding4.spouseField: FlexEditTextBinding get() = inputSix

/**
 * These are ToggleButtons despite the Checkbox names; there is no self toggle here, and
 * spouseCheckbox reads toggleSix.
 */
val SettingsBinding4.child1Checkbox: ToggleButton get() = toggleAnzeigen
val SettingsBinding4.child2Checkbox: ToggleButton get() = toggleTwo
val SettingsBinding4.fatherCheckbox: ToggleButton get() = toggleThree
val SettingsBinding4.motherCheckbox: ToggleButton get() = toggleFour
val SettingsBinding4.spouseCheckbox: ToggleButton get() = toggleSix
val SettingsBinding4.membersToggleParent: FlexboxLayout get() = flexContainer

/**
 * Chips one to three read chipImportant, chipSale and chipToday, in that order.
 */
val SettingsBinding4.chipOne: Chip get() = chipImportant
val SettingsBinding4.chipTwo: Chip get() = chipSale
val SettingsBinding4.chipThree: Chip get() = chipToday
val SettingsBinding4.insuranceTypeChipGroup: ChipGroup get() = chipsFilter

/**
 * multiTripRadio reads radioEmail, and the group property reads radioSecond.
 */
val SettingsBinding4.multiTripRadio: RadioButton get() = radioEmail
val SettingsBinding4.tripTypeRadioGroup: RadioGroup get() = radioSecond
val SettingsBinding4.travelFrequencySpinner: Spinner get() = spinnerCategory

/**
 * The three date fields are TextViews, not EditTexts, while travelDaysInput is an EditText.
 */
val SettingsBinding4.travellerBirthDateInput: TextView get() = textOne
val SettingsBinding4.tripEndDateInput: TextView get() = textTwo
val SettingsBinding4.tripStartDateInput: TextView get() = textThree
val SettingsBinding4.travelDaysInput: EditText get() = notesEditText

val SettingsBinding4.insuranceDetailsLayout: LinearLayout get() = container
/**
 * Typed as a plain View, so only View members are available without a cast.
 */
val SettingsBinding4.multiTripCard: View get() = footerRow
val SettingsBinding4.multiTripLayout: LinearLayout get() = statusContainer
val SettingsBinding4.singleTripLayout: LinearLayout get() = valueOne
val SettingsBinding4.tripDetailsLayout: LinearLayout get() = valueThree
