/*
 * Shrinks editText7's text size in steps from 16sp down to 10sp as the name typed into it grows
 * longer.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import app.binding.FormBinding7

class ComprehensiveCustomerDetailNameWatcher(private val binding: FormBinding7) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Sizes come from the length of the text passed in. A size is set on every change, so deleting
     * characters back below 16 restores 16sp.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // 16 to 19 characters give 14sp, 20 to 24 give 12sp, and 25 or more give 10sp. Every other
        // length, empty included, gets 16sp.
        when (charSequence.length) {
            in 16..19 -> binding.editText7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            in 20..24 -> binding.editText7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            in 25..Int.MAX_VALUE -> binding.editText7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            else -> binding.editText7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        }
    }

    /**
     * Left empty, like beforeTextChanged, because only onTextChanged acts.
     */
    override fun afterTextChanged(editable: Editable) {
    }
}
