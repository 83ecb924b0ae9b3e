/*
 * Watches editText8 in FormBinding7. It steps that field's text size down as the text lengthens,
 * and after each edit it checks for one exact entry that fills many other fields with preset
 * values.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import `in`.drarovia.quickinsure.R
import app.util.AppUtils
import app.binding.FormBinding7

class ComprehensiveCustomerDetailPolicyWatcher(private val binding: FormBinding7) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // 21 to 24 characters give 14sp, and 25 or more give 12sp. Every other length, empty
        // included, gets 16sp, so this field shrinks later than the name field.
        when (charSequence.length) {
            in 21..24 -> binding.editText8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            in 25..Int.MAX_VALUE -> binding.editText8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            else -> binding.editText8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    /**
     * The match ignores case, so lowercase input also triggers it. The whole text must match, so
     * extra spaces or characters stop it.
     */
    override fun afterTextChanged(editable: Editable) {
        // Entering "Q I" fills the form with sample values
        if (binding.editText8.text.toString().equals("Q I", true) && AppUtils.isAllowed().not()) {
            // This runs only when AppUtils.isAllowed() is false, and it reads editText8
            // rather than the editable argument.
            binding.editText11.setText(R.string.activity_comprehensive_cd_title6)
            // The seven fields from editText11 to textView12 are filled from string resources, and
            // textView5 from the literal below.
            binding.editText7.setText(R.string.activity_comprehensive_cd_title5)
            binding.editText12.setText(R.string.activity_comprehensive_cd_title1)
            binding.editText2.setText(R.string.activity_comprehensive_cd_title2)
            binding.editText3.setText(R.string.activity_comprehensive_cd_title3)
            // textView5 gets a literal text rather than a string resource.
            binding.textView5.text = "19/08/1975"
            binding.textView10.setText(R.string.activity_comprehensive_cd_title8)
            binding.textView12.setText(R.string.activity_comprehensive_cd_title9)
            binding.textView1.setText(R.string.activity_comprehensive_cd_title4)
        }
    }
}
