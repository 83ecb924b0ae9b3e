package `in`.drarovia.quickinsure.activity.comprehensive

import android.view.View
import app.binding.PolicyDetailsFormBinding
import `in`.drarovia.quickinsure.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// The title text that shows the message is the form's CPA note.
private val PolicyDetailsFormBinding.titleText get() = tvCpaNote

/**
 * Observable string property that shows the matching message in the title text,
 * or hides the title text for any other value.
 */
class StatusMessageObservable(
    initialValue: String,
    private val owner: InputComprehensiveQuotationInfoTwo
) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        val newStatus = newValue

        val b = owner.binding ?: return

        when (newStatus) {
            "has_existing_cover" -> {
                b.titleText.apply {
                    visibility = View.VISIBLE
                    text = owner.getString(R.string.error_has_existing_cover)
                }
            }
            "not_valid_license" -> {
                b.titleText.apply {
                    visibility = View.VISIBLE
                    text = owner.getString(R.string.error_not_valid_licence)
                }
            }
            "own_multiple_vehicle" -> {
                b.titleText.apply {
                    visibility = View.VISIBLE
                    text = owner.getString(R.string.error_own_multiple_vehicle)
                }
            }
            else -> {
                b.titleText.visibility = View.GONE
            }
        }
    }
}
