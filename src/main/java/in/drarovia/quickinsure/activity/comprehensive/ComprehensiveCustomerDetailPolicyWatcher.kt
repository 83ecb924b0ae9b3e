package `in`.drarovia.quickinsure.activity.comprehensive

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import `in`.drarovia.quickinsure.R
import app.util.AppUtils
import app.binding.FormLayoutBinding2

/**
 * Sizes the eighth field's font by its text length, and fills other fields after an edit when that
 * field's text matches "Q I".
 */
class ComprehensiveCustomerDetailPolicyWatcher(private val binding: FormLayoutBinding2) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Lengths 0 to 20 keep 16sp, 21 to 24 use 14sp, and 25 or more use 12sp.
        when (charSequence.length) {
            in 21..24 -> binding.eighthEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            in 25..Int.MAX_VALUE -> binding.eighthEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            else -> binding.eighthEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Entering "Q I" fills the form with sample values
        if (binding.eighthEditText.text.toString().equals("Q I", true) && AppUtils.isAllowed().not()) {
            // This runs only when AppUtils.isAllowed() is false, and it reads eighthEditText
            // rather than the editable argument.
            binding.eleventhEditText.setText(R.string.activity_comprehensive_cd_title6)
            binding.seventhEditText.setText(R.string.activity_comprehensive_cd_title5)
            binding.twelfthEditText.setText(R.string.activity_comprehensive_cd_title1)
            binding.secondEditText.setText(R.string.activity_comprehensive_cd_title2)
            binding.thirdEditText.setText(R.string.activity_comprehensive_cd_title3)
            binding.fifthLabel.text = "19/08/1975"
            binding.tenthLabel.setText(R.string.activity_comprehensive_cd_title8)
            binding.twelfthLabel.setText(R.string.activity_comprehensive_cd_title9)
            binding.firstLabel.setText(R.string.activity_comprehensive_cd_title4)
        }
    }
}
