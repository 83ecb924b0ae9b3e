/*
 * Exposes the views of FormBinding15 as read-only extension properties with ordinal names. Each
 * getter returns the binding field on every access, so nothing is cached, and renaming a binding
 * field touches only its line here.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import app.binding.FormBinding15

// The views of the travel nominee form (FormBinding15) under the names that
// TravelQuotationNomineeDetailsActivity reads: per member row (child 1, child 2, father, mother,
// self, spouse) a nominee name input, an age label, a relation spinner and the member's name label.

val FormBinding15.root: RelativeLayout get() = rootView

/**
 * Inputs, labels and spinners one to six map to the binding views with the same number; for
 * example, fourthInput reads inputView4.
 */
val FormBinding15.firstInput: EditText get() = inputView1
val FormBinding15.secondInput: EditText get() = inputView2
val FormBinding15.thirdInput: EditText get() = inputView3
val FormBinding15.fourthInput: EditText get() = inputView4
val FormBinding15.fifthInput: EditText get() = inputView5
val FormBinding15.sixthInput: EditText get() = inputView6
val FormBinding15.firstLabel: TextView get() = labelView1
val FormBinding15.secondLabel: TextView get() = labelView2
val FormBinding15.thirdLabel: TextView get() = labelView3
val FormBinding15.fourthLabel: TextView get() = labelView4
val FormBinding15.fifthLabel: TextView get() = labelView5
val FormBinding15.sixthLabel: TextView get() = labelView6
val FormBinding15.firstSpinner: Spinner get() = spinner1
val FormBinding15.secondSpinner: Spinner get() = spinner2
val FormBinding15.thirdSpinner: Spinner get() = spinner3
val FormBinding15.fourthSpinner: Spinner get() = spinner4
val FormBinding15.fifthSpinner: Spinner get() = spinner5
val FormBinding15.sixthSpinner: Spinner get() = spinner6
/**
 * Row names do not follow the layout numbers: there is no first or fifth row, and seventhRow reads
 * layout10.
 */
val FormBinding15.secondRow: LinearLayout get() = layout2
val FormBinding15.thirdRow: LinearLayout get() = layout3
val FormBinding15.fourthRow: LinearLayout get() = layout4
val FormBinding15.sixthRow: LinearLayout get() = layout6
val FormBinding15.seventhRow: LinearLayout get() = layout10
/**
 * Labels seven to twelve read textView9 to textView14, an offset of two; for example, ninthLabel
 * reads textView11.
 */
val FormBinding15.seventhLabel: TextView get() = textView9
val FormBinding15.eighthLabel: TextView get() = textView10
val FormBinding15.ninthLabel: TextView get() = textView11
val FormBinding15.tenthLabel: TextView get() = textView12
val FormBinding15.eleventhLabel: TextView get() = textView13
val FormBinding15.twelfthLabel: TextView get() = textView14
