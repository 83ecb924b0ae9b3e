/*
 * Wraps the list of health insurers held in its data field.
 */
package `in`.drarovia.quickinsure.model.health

data class HealthInsurerListResponse(val data: ArrayList<HealthInsurerEntity>)
