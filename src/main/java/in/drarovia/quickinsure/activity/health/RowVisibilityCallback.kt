/*
 * Sets eiaNumberInput's visibility from a nullable flag.
 */
package `in`.drarovia.quickinsure.activity.health

import app.binding.HealthContactDetailsBinding
import app.util3.booleanToVisibility

class RowVisibilityCallback(private val binding: HealthContactDetailsBinding) : (Boolean?) -> Unit {
    override fun invoke(boolean: Boolean?) {
        // A null flag is passed on unchanged, and booleanToVisibility decides how it is shown.
        binding.eiaNumberInput.visibility = booleanToVisibility(boolean)
    }
}
