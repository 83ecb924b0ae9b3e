package `in`.drarovia.quickinsure.activity.comprehensive

import android.view.View
import android.widget.AdapterView
import app.binding.FormLayoutBinding2

class ComprehensiveCustomerDetailTitleSpinnerListener(private val binding: FormLayoutBinding2) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        // Position 0 is ignored, and mainSpinner is synced only while fifteenthLabel is GONE.
        if (p2 != 0 && binding.fifteenthLabel.visibility == View.GONE) {
            // The title comes from fifthSpinner, whichever adapter fired the event.
            val title = binding.fifthSpinner.selectedItem.toString()
            if (title.equals("mr", true)) {
                binding.mainSpinner.setSelection(1)
            } else if (title.equals("mrs", true) ||
                    title.equals("ms", true)) {
                binding.mainSpinner.setSelection(2)
            } else {
                // Any other title resets mainSpinner to position 0.
                binding.mainSpinner.setSelection(0)
            }
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
