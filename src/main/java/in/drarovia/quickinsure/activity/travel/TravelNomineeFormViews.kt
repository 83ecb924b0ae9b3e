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

internal val FormBinding15.root: RelativeLayout get() = rootView

internal val FormBinding15.firstInput: EditText get() = inputView1
internal val FormBinding15.secondInput: EditText get() = inputView2
internal val FormBinding15.thirdInput: EditText get() = inputView3
internal val FormBinding15.fourthInput: EditText get() = inputView4
internal val FormBinding15.fifthInput: EditText get() = inputView5
internal val FormBinding15.sixthInput: EditText get() = inputView6
internal val FormBinding15.firstLabel: TextView get() = labelView1
internal val FormBinding15.secondLabel: TextView get() = labelView2
internal val FormBinding15.thirdLabel: TextView get() = labelView3
internal val FormBinding15.fourthLabel: TextView get() = labelView4
internal val FormBinding15.fifthLabel: TextView get() = labelView5
internal val FormBinding15.sixthLabel: TextView get() = labelView6
internal val FormBinding15.firstSpinner: Spinner get() = spinner1
internal val FormBinding15.secondSpinner: Spinner get() = spinner2
internal val FormBinding15.thirdSpinner: Spinner get() = spinner3
internal val FormBinding15.fourthSpinner: Spinner get() = spinner4
internal val FormBinding15.fifthSpinner: Spinner get() = spinner5
internal val FormBinding15.sixthSpinner: Spinner get() = spinner6
internal val FormBinding15.secondRow: LinearLayout get() = layout2
internal val FormBinding15.thirdRow: LinearLayout get() = layout3
internal val FormBinding15.fourthRow: LinearLayout get() = layout4
internal val FormBinding15.sixthRow: LinearLayout get() = layout6
internal val FormBinding15.seventhRow: LinearLayout get() = layout10
internal val FormBinding15.seventhLabel: TextView get() = textView9
internal val FormBinding15.eighthLabel: TextView get() = textView10
internal val FormBinding15.ninthLabel: TextView get() = textView11
internal val FormBinding15.tenthLabel: TextView get() = textView12
internal val FormBinding15.eleventhLabel: TextView get() = textView13
internal val FormBinding15.twelfthLabel: TextView get() = textView14
