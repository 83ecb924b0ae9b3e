package `in`.drarovia.quickinsure.activity.health

import app.binding.SettingsBinding3
import app.util3.booleanToVisibility

class RowVisibilityCallback(private val binding: SettingsBinding3) : (Boolean?) -> Unit {
    /**
     * Null goes straight to booleanToVisibility, which decides how it is shown.
     */
    override fun invoke(boolean: Boolean?) {
        binding.rowLayoutOne.visibility = booleanToVisibility(boolean)
    }
}
