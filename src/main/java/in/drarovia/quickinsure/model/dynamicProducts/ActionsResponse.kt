/*
 * Wraps a nullable list of action descriptions as a response's data payload.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

import java.util.ArrayList

data class ActionsResponse (
  val data: ArrayList<ActionDescription>?
)
