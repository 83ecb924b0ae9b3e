package `in`.drarovia.quickinsure.activity.comprehensive

import android.view.View
import android.widget.AdapterView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.signup.Details
import app.binding.FormBinding7

class ComprehensiveCustomerDetailRegistrationListener(private val binding: FormBinding7, private val stateList: ArrayList<Details>, private val activity: ComprehensiveCustomerDetailActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        // Reads spinner3, not the event's position. Position 0 shows the default label, and
        // position n shows stateList[n - 1]; for example, position 3 reads stateList[2].
        if(binding.spinner3.selectedItemPosition > 0) {
            val gst = stateList[binding.spinner3.selectedItemPosition - 1].city.name
            binding.textView1.text = gst
        } else {
            binding.textView1.text = activity.getString(R.string.activity_insurance_details_gst_number)
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
