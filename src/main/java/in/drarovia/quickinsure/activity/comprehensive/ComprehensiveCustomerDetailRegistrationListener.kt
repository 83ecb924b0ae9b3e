package `in`.drarovia.quickinsure.activity.comprehensive

import android.view.View
import android.widget.AdapterView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.signup.Details
import app.binding.FormLayoutBinding2

class ComprehensiveCustomerDetailRegistrationListener(private val binding: FormLayoutBinding2, private val stateList: ArrayList<Details>, private val activity: ComprehensiveCustomerDetailActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        // Reads thirdSpinner, not the event's position. Position 0 shows the default label, and
        // position n shows stateList[n - 1]; for example, position 3 reads stateList[2].
        if(binding.thirdSpinner.selectedItemPosition > 0) {
            val gst = stateList[binding.thirdSpinner.selectedItemPosition - 1].city.name
            binding.firstLabel.text = gst
        } else {
            binding.firstLabel.text = activity.getString(R.string.activity_insurance_details_gst_number)
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
