package `in`.drarovia.quickinsure.activity.comprehensive

import android.view.View
import android.widget.AdapterView
import app.binding.FormBinding7

class ComprehensiveCustomerDetailTitleSpinnerListener(private val binding: FormBinding7) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        // Position 0 is ignored, and spinner1 is synced only while textView15 is GONE.
        if (p2 != 0 && binding.textView15.visibility == View.GONE) {
            // The title comes from spinner5, whichever adapter fired the event.
            val title = binding.spinner5.selectedItem.toString()
            if (title.equals("mr", true)) {
                binding.spinner1.setSelection(1)
            } else if (title.equals("mrs", true) ||
                    title.equals("ms", true)) {
                binding.spinner1.setSelection(2)
            } else {
                // Any other title resets spinner1 to position 0.
                binding.spinner1.setSelection(0)
            }
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
