/*
 * Pairs an optional button name with a nullable list of actions.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import java.util.ArrayList

data class DynamicButtons(
    val name: String?,
    val action: ArrayList<ActionDescription>?
)
