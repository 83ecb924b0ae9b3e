/*
 * Implements AdapterView.OnItemSelectedListener with both callbacks empty, so selecting or
 * clearing an item triggers nothing here.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.view.View
import android.widget.AdapterView

class ComprehensiveInsuranceDetailsEmptyListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
