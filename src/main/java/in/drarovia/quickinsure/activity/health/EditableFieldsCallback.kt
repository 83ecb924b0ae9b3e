package `in`.drarovia.quickinsure.activity.health

import android.view.View
import app.binding.HealthContactDetailsBinding

class EditableFieldsCallback(private val binding: HealthContactDetailsBinding) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        // The notice shows exactly when the fields are locked. occupationSpinner and otherOccupationLayout are
        // not changed here.
        binding.infoCannotEditCustomer.visibility = if (!boolean) View.VISIBLE else View.GONE
        binding.incomeSpinner.isEnabled = boolean
        binding.titleSpinner.isEnabled = boolean
        binding.firstName.isEnabled = boolean
        binding.dobInput.isEnabled = boolean
        binding.mobileInput.isEnabled = boolean
        binding.emailInput.isEnabled = boolean
        binding.gstInput.isEnabled = boolean
    }
}
