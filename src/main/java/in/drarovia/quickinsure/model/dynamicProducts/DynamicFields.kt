/*
 * Describes one field, optionally with choices, suggestion parameters, validation and a click
 * listener.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import android.view.View
import `in`.drarovia.quickinsure.model.add.ApiParams
import java.util.ArrayList

/**
 * type, header and value must be given, though each may be null; the rest default to null.
 */
data class DynamicFields(
    val type: String?,
    val header: String?,
    val hint: String? = null,
    val value: String?,
    val options: ArrayList<String>? = null,
    val suggestParams: ApiParams? = null,
    val validation: FieldValidation? = null,
    val failure_message: String? = null,
    val clickListener: View.OnClickListener? = null
)
