package `in`.drarovia.quickinsure.activity.travel

import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import app.binding.DetailScrollBinding2
import app.binding.DetailsViewBinding
import app.binding.InfoCardBinding
import app.binding.QuadTextBinding
import app.binding.SettingsLayoutBinding
import app.binding.SpinnerRowBinding
import app.binding.SummaryBinding

// The views of the travel summary screen (DetailScrollBinding2 and its included cards) and of its
// pay/share sheet (SettingsLayoutBinding) under the names that TravelQuotationFormSummary reads.
// The bindings hold them under other names; the included cards are told apart by their binding
// type, the rest by kind and id order.

val DetailScrollBinding2.vendorDetailsLayout: InfoCardBinding get() = txtEndText
val DetailScrollBinding2.customerDetailsLayout: QuadTextBinding get() = containerOff
val DetailScrollBinding2.insuranceDetailsLayout: SummaryBinding get() = containerPos
val DetailScrollBinding2.memberDetailsLayout: DetailsViewBinding get() = positionInfo
val DetailScrollBinding2.paymentLayout: SpinnerRowBinding get() = sniper
val DetailScrollBinding2.bodyLayout: LinearLayout get() = container
val DetailScrollBinding2.summaryText: TextView get() = tvEnd
val DetailScrollBinding2.actionButton: AppCompatButton get() = button

// One row per member: child 1, child 2, father, mother, self, spouse.
val DetailsViewBinding.row1: LinearLayout get() = textEL1
val DetailsViewBinding.row2: LinearLayout get() = textEL2
val DetailsViewBinding.row3: LinearLayout get() = textEL3
val DetailsViewBinding.row4: LinearLayout get() = textEl4
val DetailsViewBinding.row5: LinearLayout get() = textEL5
val DetailsViewBinding.row6: LinearLayout get() = textEL6

val SettingsLayoutBinding.iconButton: ImageButton get() = backButton
val SettingsLayoutBinding.saveButton: AppCompatButton get() = confirmButton
val SettingsLayoutBinding.cancelButton: AppCompatButton get() = closeButton
val SettingsLayoutBinding.firstCheckBox: CheckBox get() = diningCheck
val SettingsLayoutBinding.secondCheckBox: CheckBox get() = entertainmentCheck
val SettingsLayoutBinding.thirdCheckBox: CheckBox get() = schoolCheck
val SettingsLayoutBinding.firstSwitch: SwitchCompat get() = notificationSwitch
val SettingsLayoutBinding.secondSwitch: SwitchCompat get() = reminderSwitch
val SettingsLayoutBinding.headerText: TextView get() = categoryTitle
val SettingsLayoutBinding.footerText: TextView get() = sectionLabel
