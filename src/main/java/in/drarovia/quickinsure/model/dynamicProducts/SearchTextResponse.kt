/*
 * Wraps a nullable java.util.ArrayList of strings in its data field.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import java.util.ArrayList

data class SearchTextResponse(
    val data : ArrayList<String>?
)
