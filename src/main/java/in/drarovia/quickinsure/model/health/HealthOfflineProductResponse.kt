/*
 * Wraps the list of health products held in its data field.
 */
package `in`.drarovia.quickinsure.model.health

data class HealthOfflineProductResponse (val data: List<HealthProductEntity>)
