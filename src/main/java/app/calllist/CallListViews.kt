package app.calllist

import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ButtonPanelBinding2
import app.binding.CardFormBinding3
import app.binding.CheckBoxBinding
import app.binding.FormFieldBinding
import app.binding.SingleTextBinding
import app.binding.SpinnerRowBinding2

// The row views of the call list adapters under the names that the adapters read; the bindings
// hold them under other names.

// CallListAdapter's row (layout button_panel2): the delete and primary buttons, the row menu.
internal val ButtonPanelBinding2.root: ConstraintLayout get() = rootView
internal val ButtonPanelBinding2.buttonDelete: AppCompatButton get() = secondButton
internal val ButtonPanelBinding2.buttonPrimary: AppCompatButton get() = thirdButton
internal val ButtonPanelBinding2.menuButton: ImageButton get() = closeButton

// AdditionalInputAdapter's row (layout spinner_row).
internal val SpinnerRowBinding2.menuButton: ImageButton get() = spinnerOptionsMenu
internal val SpinnerRowBinding2.label: TextView get() = spinnerLabel
internal val SpinnerRowBinding2.spinner: Spinner get() = spinnerSelector

// MemberAdapter's row (layout card_form).
internal val CardFormBinding3.root: CardView get() = rootView
internal val CardFormBinding3.editTextMemberAge: EditText get() = input
internal val CardFormBinding3.radioGroupGender: RadioGroup get() = optionGroup

// NomineeAdapter's row: the nominee relation.
internal val FormFieldBinding.nomineeRelationSpinner: Spinner get() = unitSpinner

// TagAdapter's row.
internal val CheckBoxBinding.rememberCheckBox: CheckBox get() = checkBox

// RelationAdapter's row.
internal val SingleTextBinding.root: AppCompatTextView get() = rootView
