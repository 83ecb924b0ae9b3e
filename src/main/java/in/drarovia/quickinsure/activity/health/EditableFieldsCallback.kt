package `in`.drarovia.quickinsure.activity.health

import android.view.View
import app.binding.SettingsBinding3

class EditableFieldsCallback(private val binding: SettingsBinding3) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        // The notice shows exactly when the fields are locked. spinnerThree and commentInput are
        // not changed here.
        binding.infoCannotEditCustomer.visibility = if (!boolean) View.VISIBLE else View.GONE
        binding.spinnerOne.isEnabled = boolean
        binding.spinnerFour.isEnabled = boolean
        binding.priceInput.isEnabled = boolean
        binding.titleText.isEnabled = boolean
        binding.codeInput.isEnabled = boolean
        binding.quantityInput.isEnabled = boolean
        binding.memoInput.isEnabled = boolean
    }
}
